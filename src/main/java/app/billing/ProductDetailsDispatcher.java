/*
 * Moves a product details result onto the UI thread of the fragment's activity by wrapping it in a
 * ProductDetailsUiUpdater. The mode flag is inverted on the way: dispatcher mode 0 (subscriptions)
 * becomes updater mode 1, and any other mode becomes updater mode 0 (one-time).
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.norrania.deepsearch.ui.subscription.PlansFragment;

import java.util.List;

/**
 * 商品详情查询回调：
 * - 在宿主 Activity 的 UI 线程上交给 ProductDetailsUiUpdater 处理
 * - 订阅查询结果交给订阅分支，其余交给一次性购买分支
 */
public final class ProductDetailsDispatcher implements ProductDetailsResponseListener {

    public final PlansFragment fragment;
    public final int mode; // 0=SUBSCRIPTION(订阅), 其他=IN-APP(一次性)

    public ProductDetailsDispatcher(PlansFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onProductDetailsResponse(
            BillingResult billingResult,
            List<ProductDetails> productDetailsList) {

        // The billing result is not checked, so a failed query still reaches the updater with the
        // list it carried; requireActivity throws if the fragment is detached.
        if (mode == 0) {
            // 使用 UI 线程更新订阅商品详情
            fragment.requireActivity().runOnUiThread(new ProductDetailsUiUpdater(fragment, productDetailsList, 1));
            return;
        }

        // 非订阅类目（mode != 0），如一次性购买
        // 使用 UI 线程更新一次性购买商品详情
        fragment.requireActivity().runOnUiThread(new ProductDetailsUiUpdater(fragment, productDetailsList, 0));
    }
}
