/*
 * Handles the purchase dialog's two buttons. Kind 0 (Continue) asks the activity's billing client
 * for details of the yearly_special_v1 subscription and hands the response to
 * PurchaseFlowListener. Any other kind (Close) only logs and dismisses.
 */
package app.main

import android.util.Log
import android.view.View
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import com.norrania.deepsearch.MainActivity

class PurchaseDialogClickListener(
  private val dialog: PurchaseDialog,
  private val kind: Int
) : View.OnClickListener {

  override fun onClick(v: View) {
    when (kind) {

      // PurchaseDialog wires its Continue button with kind 0 and its Close button with kind 1.
      0 -> { // CONTINUE / PURCHASE
        val act = dialog.activity
        if (act != null) {

          val productId = "yearly_special_v1"
          val productType = BillingClient.ProductType.SUBS

          Log.d("Purchase", "Purchase attempted: $productId")
          Log.d("Purchase", "Product type: $productType")

          val products = listOf(
            QueryProductDetailsParams.Product.newBuilder()
              .setProductId(productId)
              .setProductType(productType)
              .build()
          )

          val params = QueryProductDetailsParams.newBuilder()
            .setProductList(products)
            .build()

          act.billingClient.queryProductDetailsAsync(
            params,
            PurchaseFlowListener(act)
          )

          // The dialog is dismissed right after the query is issued, so the asynchronous response
          // arrives with no dialog showing.
          dialog.dismiss()
        }
      }

      else -> { // CLOSE
        Log.d("Close", "Close button clicked")
        dialog.dismiss()
      }
    }
  }
}
