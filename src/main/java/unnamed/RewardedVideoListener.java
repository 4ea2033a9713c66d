/*
 * Callbacks for the stages of a rewarded video: opening, start, clicks, completion, reward,
 * failure and closing.
 */
package unnamed;

public interface RewardedVideoListener {

    void onRewardedVideoOpened();

    void onRewardedVideoClosed();

    void onRewardedVideoFailed();

    void onRewardedVideoStarted();

    void onRewardedVideoClicked();

    void onUserRewarded(RewardItem item);

    void onRewardedVideoCompleted();

}
