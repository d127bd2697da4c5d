/*
 * The rewards come as ready-made strings, parsed from a JSON array.
 */
package com.zenvafen.luckygold.mvp.view;

import java.util.List;

/**
 * The entertainment home, shown the beans the account got today.
 */
public interface RewardDetailView {

    void showRewardDetail(List<String> rewardList);
}
