// Stand-in for the Google ads library's RewardItem: the reward a user earned; its callers only
// name the type.
package unnamed;

public interface RewardItem {
}
