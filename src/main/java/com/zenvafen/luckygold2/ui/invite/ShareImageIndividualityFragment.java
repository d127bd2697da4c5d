/*
 * Hosts a swipeable set of personalized share posters. initViews stores the invite URL from the
 * "bean" argument and asks InvitePersonalityPresenter to load background images. showImages then
 * builds one ShareImageIndividualityPageFragment per image URL, each given its image URL and the
 * same QR URL, and puts them into the ViewPager.
 */
package com.zenvafen.luckygold2.ui.invite;

import android.os.Bundle;

import com.zenvafen.luckygold2.R;
import com.zenvafen.luckygold2.bean.InviteAwardRuleBean;
import com.zenvafen.luckygold2.databinding.FragmentShareImgIndividualityBinding;
import com.zenvafen.luckygold2.presenter.InvitePersonalityPresenter;
import com.solrodex.adapter.FragmentPagerListAdapter;
import com.solrodex.mvp.view.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

public class ShareImageIndividualityFragment extends BaseMvpFragment<FragmentShareImgIndividualityBinding, InvitePersonalityPresenter> {


    @Override
    protected InvitePersonalityPresenter createPresenter() {
        return new InvitePersonalityPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_img_individuality;
    }

    @Override
    protected void initViews() {
        InviteAwardRuleBean data = getArguments().getParcelable("bean");
        // Kept in a field because showImages runs later with the loaded URLs and needs this value
        // for every page.
        qrUrl = data.getUrl();
        //加载背景图
        getPresenter().loadPersonality();
    }

    String qrUrl;

    public void showImages(List<String> urls) {
        List mFragments = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("imgUrl", urls.get(i).toString());
            bundle.putString("qrUrl", qrUrl);
            // Each page is requested under a tag made of the class name plus its index, for
            // example "ShareImageIndividualityPageFragment2" for the third URL, with its own
            // bundle.
            mFragments.add(findOrCreateFragment("ShareImageIndividualityPageFragment" + i, ShareImageIndividualityPageFragment.class, bundle));
        }
        // The offscreen limit equals the page count, so every page stays created and each keeps
        // its loaded image and QR code while the user swipes.
        binding.viewPager.setOffscreenPageLimit(mFragments.size());
        FragmentPagerListAdapter adapter = new FragmentPagerListAdapter(getChildFragmentManager(), mFragments);
        binding.viewPager.setAdapter(adapter);
    }
}
