/*
 * Wraps the Google Play Billing client for one subscription product as a process-wide singleton.
 * initBill builds the client and connects it, and once connected it loads product details into
 * productDetailsList. purchase reads that list to launch the buy flow, so it finds nothing until
 * the asynchronous load has answered. New purchases from the client's listener and purchases found
 * by payCheck both go to handlePurchase, which acknowledges purchased but unacknowledged items and
 * reports success through the callback given to setCallback.
 */
package kong.ting.kongting.talk.bill;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingManager {
    /**
     * Product id used both in the details query and to pick the matching entry from the returned
     * list.
     */
    private static final String PRODUCT_ID = "kongting_inapp_purchase";

    private final String TAG = "IN-APP-BILLING";

    /**
     * Set asynchronously by getProductDetailList on an OK response; stays null until then, or if
     * the query fails.
     */
    private List<ProductDetails> productDetailsList = null;

    //결재 라이브러리 관련 변수
    private BillingClient billingClient = null;

    //결재 및 기타 액션 후 액티비티로 리스너를 받기 위한 변수
    private BillingCallback callback = null;
    /**
     * Holder class whose static field is initialized on the first getInstance call, and class
     * initialization creates it only once.
     */
    private static class Singleton {
        private static final BillingManager instance = new BillingManager();
    }
    public static BillingManager getInstance() {
        return BillingManager.Singleton.instance;
    }

    public void setCallback(BillingCallback callback) {
        this.callback = callback;
    }

    /**
     * Must run before payCheck, purchase or getProductDetailList, since they use billingClient,
     * which is null until here; calling it again replaces the client with a new one.
     */
    public void initBill( Context context )
    {
        //결재 클라이언트 생성
        billingClient = BillingClient.newBuilder(context)
                .setListener((billingResult, list) -> {
                    // Purchases-updated listener, invoked by the client after a buy flow. An OK
                    // result with a list hands each purchase to handlePurchase, while cancel and
                    // other codes are only logged and never reach the callback.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                        Log.d(TAG,"결제에 성공했으며, 아래에 구매한 상품들이 나열될 것 입니다." );
                        //결재 성공 하였을 때...
                        for (Purchase purchase : list) {
                            Log.d(TAG,"결제에 대해 응답 받은 데이터 :" + purchase.getOriginalJson());
                            handlePurchase(purchase);
                        }
                    } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                        Log.d(TAG,"사용자에 의해 결제가 취소 되었습니다." );
                        //사용자가 항목을 구매하지 않고 구매 흐름을 종료한 경우입니다.
                    } else {
                        Log.d(TAG,"결제가 취소 되었습니다. 종료코드 : " + billingResult.getResponseCode());
                        //다른 문제가 있는 경우
                    }
                })
                .enablePendingPurchases()
                .build();

        //위에서 생성한 결재 클라이언트를 구글 플레이 결재 단말로 연결해 준다.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                // Only logged; the client is not reconnected here, so isReady reports false
                // afterwards.
                Log.d(TAG,"구글 결제 서버와 접속이 끊어졌습니다." );
            }
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    Log.d(TAG,"구글 결제 서버에 접속을 성공하였습니다." );
                    // Details are requested only after a successful connection, so purchase can
                    // find the product only once this query has answered.
                    getProductDetailList();

                } else {
                    Log.d(TAG,"구글 결제 서버 접속을 실패하였습니다.\n오류코드 : " + billingResult.getResponseCode() );
                }
            }
        });
    }

    /**
     * Requests details of PRODUCT_ID as a subscription; the answer arrives later on the listener,
     * so this returns before productDetailsList changes.
     */
    public void getProductDetailList() {
        QueryProductDetailsParams.Builder queryProductDetailsParamsBuilder = QueryProductDetailsParams.newBuilder();

        List<QueryProductDetailsParams.Product> productList = new ArrayList<QueryProductDetailsParams.Product>();
        productList.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductId(PRODUCT_ID) // In-app 결재 ID
                .setProductType(BillingClient.ProductType.SUBS) // 결재 구분 SUBS, INAPP
                .build());


        billingClient.queryProductDetailsAsync(
                queryProductDetailsParamsBuilder.setProductList(productList).build(),
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                            Log.d(TAG,"응답 받은 데이터 숫자:" + list.size() );
                            // Replaces the whole list with the response, which may be empty if
                            // Play knows no such product; getProductDetails then returns null.
                            productDetailsList = list;
                        }else{
                            Log.d(TAG,"상품 정보를 가지고 오던 중 오류를 만났습니다. 오류코드 : " + billingResult.getResponseCode());
                        }
                    }
                }
        );
    }

    /**
     * Linear search of the loaded details for PRODUCT_ID; returns null when nothing is loaded yet
     * or no entry matches.
     */
    private ProductDetails getProductDetails() {
        if (productDetailsList != null){
            for (ProductDetails productDetails : productDetailsList ) {
                if (productDetails.getProductId().equals(PRODUCT_ID)){
                    return productDetails;
                }
            }
        }
        return null;
    }

    /**
     * Re-queries existing subscription purchases and passes any that are purchased but not yet
     * acknowledged to handlePurchase; does nothing when the client is not ready.
     */
    public void payCheck()
    {
        //결재 재검증
        Log.d(TAG,"결제 재검증 시작" );

        try {
            if(billingClient.isReady()) {
                billingClient.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS ).build(),
                        (billingResult, list) -> {
                            // Acknowledged or pending purchases are only logged; the same two
                            // checks run again inside handlePurchase.
                            for (Purchase p: list) {
                                Log.d(TAG,"isAcknowledged = "+ p.isAcknowledged() +"PurchaseState = "+ p.getPurchaseState());
                                Log.d(TAG,"payCheck = " + p.getOriginalJson());
                                if(!p.isAcknowledged()){
                                    if(p.getPurchaseState()==Purchase.PurchaseState.PURCHASED) {
                                        handlePurchase( p );
                                    }
                                }
                            }
                        }
                );

            }
        } catch(Exception e) {
            // Only exceptions thrown while starting the query reach this catch; results delivered
            // later to the lambda do not pass through it.
            if (callback != null) {
                callback.onBillingError(e.getLocalizedMessage());
            }
        }
    }

    //결재를 구매하기 위한 팝업을 띄운다.
    public void purchase( Activity activity )
    {
        // The three guards below stop with an error callback when details are not loaded, or when
        // the product has no subscription offers (a null or empty list).
        ProductDetails productDetails = getProductDetails();

        if (productDetails == null){
            Log.d(TAG,"상품 정보가 존재하지 않습니다." );
            callback.onBillingError("상품 정보가 존재하지 않습니다.");
            return;
        }else if( productDetails.getSubscriptionOfferDetails()==null){
            Log.d(TAG,"상품 정보가 존재하지 않습니다." );
            callback.onBillingError("상품 정보가 존재하지 않습니다.");
            return;
        }else if( productDetails.getSubscriptionOfferDetails().isEmpty()){
            Log.d(TAG,"상품 정보가 존재하지 않습니다." );
            callback.onBillingError("상품 정보가 존재하지 않습니다.");
            return;
        }

        String offerToken = "";
        // After the loop offerToken holds the last offer's token in list order; with offers A, B,
        // C it is C's token. The non-empty check above guarantees at least one pass.
        for (ProductDetails.SubscriptionOfferDetails offerDetails : productDetails.getSubscriptionOfferDetails()) {
            // 복수 개의 오퍼 토큰 중 마지막 것을 사용
            offerToken = offerDetails.getOfferToken();
        }



        // One product per flow: the subscription details paired with the chosen offer token.
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = Collections.singletonList(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        // 구독 유형의 상품 객체 설정
                        .setProductDetails(productDetails)
                        // 구독 상품의 오퍼 토큰 설정
                        .setOfferToken(offerToken)
                        .build()
        );
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();

        // Only opens the Play purchase screen; the outcome arrives later on the listener set in
        // initBill, not in this result.
        BillingResult billingResult = billingClient.launchBillingFlow( activity, billingFlowParams );

        //오류 처리
        if ( billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK ) {
            // A non-OK launch result means the purchase screen did not open, and it is reported as
            // an error.
            Log.d(TAG,"구매 실패");
            callback.onBillingError("구매 실패");
        }
    }
    /**
     * Acknowledges only purchases in PURCHASED state that are not yet acknowledged; pending or
     * already acknowledged purchases are just logged and do not reach the callback.
     */
    private void handlePurchase(Purchase purchase) {
        Log.d(TAG,"purchase.getPurchaseState() = " + purchase.getPurchaseState());
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // 결재를 했더라도 Acknowledge 를 하지 않은 구매는 처리해 주어야 한다.
            if(!purchase.isAcknowledged()) {
                // 1. isAcknowledged() 를 통해 결재 처리가 완료 되어졌는지를 확인하고
                // 2. getPurchaseState() 통해 결재가 완료 되었는지 확인한다.
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();

                //연결된 결재 단말로 결재 검증을 처리하도록 한다.
                billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                        billingResult -> {
                            Log.d(TAG, "billingResult.getResponseCode() = " + billingResult.getResponseCode());
                            // The callback gets the purchase only after Play confirms the
                            // acknowledgement; a failed acknowledgement is only logged.
                            if ( billingResult.getResponseCode()== BillingClient.BillingResponseCode.OK) {
                                // Exceptions thrown by the callback are caught and logged so they
                                // do not propagate out of this listener.
                                try {
                                    if (callback != null) {
                                        callback.onBillingSuccess(purchase);
                                    }
                                    Log.d(TAG,"billingResultOK");
                                }catch (Exception e){
                                    Log.e(TAG,"billingResultError = " + e.getMessage());
                                }
                            } else {
                                Log.d(TAG,"billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK");
                            }
                        }
                );
            }else{
                Log.d(TAG,"Purchase isAcknowledged = true");
            }
        }else{
            Log.d(TAG,"Purchase PurchaseState NOT PURCHASED");

        }
    }

}
