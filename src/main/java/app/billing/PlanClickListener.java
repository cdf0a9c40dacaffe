/*
 * One click handler class serves the controls of the plans screen, and the action code chosen at
 * construction decides the effect. Codes 0 and 1 open the terms and privacy pages, 2 starts a
 * purchase for the currently selected plan, and 3, 4 or any other code selects plan 0, 1 or 2 and
 * refreshes the highlight and texts.
 */
package app.billing;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.norrania.deepsearch.ui.subscription.PlansFragment;
import com.safedk.android.utils.Logger;

public final class PlanClickListener implements View.OnClickListener {

    public final PlansFragment fragment;
    public final int action;

    public PlanClickListener(PlansFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0 -> {
                // 打开服务条款页面
                Intent toS = new Intent("android.intent.action.VIEW", Uri.parse("https://app.example/terms/en"));
                startActivityFromFragment(fragment, toS);
            }
            case 1 -> {
                // 打开隐私政策页面
                var toP = new Intent("android.intent.action.VIEW", Uri.parse("https://app.example/privacy_policy/en"));
                startActivityFromFragment(fragment, toP);
            }
            case 2 -> {
                // 根据当前选择的套餐启动购买
                switch (fragment.selectedPlan) {
                    // Plan indices 0, 1 and 2 map to the weekly, monthly and yearly product ids;
                    // any other selectedPlan value starts no purchase.
                    case 0 -> PlansFragment.startPurchase(fragment, "weekly_v1");
                    case 1 -> PlansFragment.startPurchase(fragment, "monthly_v1");
                    case 2 -> PlansFragment.startPurchase(fragment, "yearly_v1");
                }
            }
            case 3 -> {
                // 选择第一个套餐
                fragment.selectedPlan = 0;
                fragment.updatePlanHighlight();
                fragment.updatePlanTexts();
            }
            case 4 -> {
                // 选择第二个套餐
                fragment.selectedPlan = 1;
                fragment.updatePlanHighlight();
                fragment.updatePlanTexts();
            }
            // Every action code above 4, or below 0, lands here and selects the third plan.
            default -> {
                // 选择第三个套餐
                fragment.selectedPlan = 2;
                fragment.updatePlanHighlight();
                fragment.updatePlanTexts();
            }
        }
    }

    /**
     * Logs the call, skips a null intent and otherwise starts the activity from the fragment,
     * which must be attached to a host for startActivity to succeed.
     */
    public static void startActivityFromFragment(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        fragment.startActivity(intent);
    }
}
