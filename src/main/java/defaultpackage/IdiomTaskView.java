package defaultpackage;

import com.dormelin.go2.bean.response.IdiomTaskDetail;
import com.dormelin.go2.bean.response.IdiomToCoinResponse;

/**
 * The idiom game's task: the day's answers and the chests (one every ten answers), the coins
 * (onRangeChanged: the coin total, then the task's most answers) and a chest's reward.
 */
public interface IdiomTaskView extends RangeListener {

    void onTaskDetail(IdiomTaskDetail detail);

    void updateRewardState(int taskCount);

    void updateProgress(int total);

    void updateRewardBox(int count, boolean refresh);

    void onTreasureReward(int rewardStage, IdiomToCoinResponse response);
}
