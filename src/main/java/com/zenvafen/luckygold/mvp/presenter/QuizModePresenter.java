/*
 * setSpeedValues builds the 28 editable rows and hands them to the view, together with the method
 * and menu modes from ModeHelper. save turns the edited rows back into one comma-separated list
 * and sends it. The rows are created here but are then held by the view, which passes them back to
 * save.
 */
package com.zenvafen.luckygold.mvp.presenter;

import android.content.Context;

import com.zenvafen.luckygold.http.ApiClient;
import com.zenvafen.luckygold.http.subscriber.LoadingSubscriber;
import com.zenvafen.luckygold.model.QuizBean;
import com.zenvafen.luckygold.mvp.view.QuizModeView;
import com.zenvafen.luckygold.ui.entertainment.ModeHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

/**
 * 编辑投注模式：28 个号码的金豆数，新建或修改后保存
 */
public class QuizModePresenter {

    private final QuizModeView view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public QuizModePresenter(QuizModeView view) {
        this.view = view;
    }

    /** speed28Value: 修改的模式原有的 28 个金豆数，新建时为 null */
    public void setSpeedValues(List<String> speed28Value) {
        List<QuizBean> beans = new ArrayList<>();
        for (int i = 0; i < 28; i++) {
            QuizBean bean = new QuizBean(i);
            // A null or shorter list leaves the remaining rows at their default. Each value must
            // parse as a long, or Long.parseLong throws. A row is checked only when its value
            // isn't 0.
            if (speed28Value != null && i < speed28Value.size()) {
                bean.setValue(Long.parseLong(speed28Value.get(i)));
                bean.setCheck(bean.getValue() != 0);
            }
            beans.add(bean);
        }
        view.showData(ModeHelper.getMethodModes(true), beans, ModeHelper.getMenuModes());
    }

    /** id 为空时新建 */
    public void save(Context context, List<QuizBean> quizBeans, String modeName, String id) {
        long total = 0;
        StringBuilder values = new StringBuilder();
        for (QuizBean bean : quizBeans) {
            total += bean.getValue();
            // For example, values 10, 0 and 5 give a total of 15 and the string "10,0,5"; no comma
            // is written before the first value.
            values.append(values.length() == 0 ? "" : ",").append(bean.getValue());
        }
        if (total == 0) {
            view.showError("请设置投注金豆");
            return;
        }
        Observable<String> request = id == null || id.isEmpty()
                ? ApiClient.getInstance().addMode(context, modeName, values.toString())
                : ApiClient.getInstance().editMode(context, id, modeName, values.toString());
        subscriptions.add(request.subscribe(new LoadingSubscriber<String>(context, true) {
            @Override
            public void onNext(String data) {
                view.showSuccess("保存成功");
            }
        }));
    }

    public void destroy() {
        subscriptions.unsubscribe();
    }
}
