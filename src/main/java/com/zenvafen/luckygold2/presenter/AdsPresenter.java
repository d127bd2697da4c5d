/*
 * Supplies the ads screen with a reward request whose response body is discarded, and with a fixed
 * menu of five ad options built locally by pairing titles with icons. loadAdOptions collects every
 * pair into one list and hands it to the view only when the stream completes.
 */
package com.zenvafen.luckygold2.presenter;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.OptionBean;
import com.zenvafen.luckygold2.net.ApiClient;
import com.zenvafen.luckygold2.net.ErrorHandlingSubscriber;
import com.zenvafen.luckygold2.ui.home.apptask.ads.AdsActivity;
import com.solrodex.json.RxTransformers;
import com.solrodex.mvp.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class AdsPresenter extends BasePresenter<AdsActivity> {
    public void loadRewardAds(){
        Map<String,String> params = new HashMap<>();
        params.put("time","0");
        params.put("type","5");

        // The subscriber does not override onNext, so a successful response has no visible effect
        // here. Failures go to the base subscriber, created with its flag set to false.
        subscriptions.add(ApiClient.getInstance(1)
                .postWithParams(params,"ads/reward")
                .map(s-> parse(s))
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<String>(getView().getContext(),false){

                }));
    }

    // the response body is not used; emits null
    String parse(String response){
        return null;
    }

    public void loadAdOptions(){
        final List<OptionBean> options = new ArrayList<>();
        // zip pairs items by position, so the first title goes with icon_ads_watch1 and the fifth
        // with icon_ads_money. With five of each, exactly five options are emitted. The just
        // sources emit synchronously, so the list is filled and shown before this method returns.
        Observable
                .zip(  Observable.just("看广告赚钱","看广告赚钱2","点广告赚钱","资讯","今日财运"),
                        Observable.just(R.mipmap.icon_ads_watch1,
                                R.mipmap.icon_ads_watch2,
                                R.mipmap.icon_ads_touch,
                                R.mipmap.icon_ads_information,
                                R.mipmap.icon_ads_money),
                        (s, i) -> createOption(s,i))
                .subscribe(new Subscriber<OptionBean>() {
                    @Override
                    public void onCompleted() {
                        // options is the list that onNext fills, so the view receives all five
                        // options in title order.
                        getView().showOptions(options);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(OptionBean option) {
                        addOption(option);
                    }

                    void addOption(OptionBean option){
                        options.add(option);
                    }
                });
    }

    OptionBean createOption(String title, Integer imageRes){
        OptionBean option = new OptionBean();
        option.setImageRes(imageRes);
        option.setTitle(title);
        return option;
    }

}
