/*
 * Loads the photo board list from the server and pushes it into the adapter given to
 * setPhotoListAdapter, which must be set before loadList. loadList calls getPhotoList with a fixed
 * procedure name and ServerApi.APP_IDX. getPhotoList shows a loading dialog, reads the device's
 * phone number and enqueues the request. A "Y" result hands the item list to the callback, and
 * anything else shows a toast. The dialog is hidden when it returns early and when the call ends.
 */
package kong.ting.kongting.talk.view.board.photo.list.model;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;

import kong.ting.kongting.talk.adapter.IAdapter;
import kong.ting.kongting.talk.server.ServerApi;
import kong.ting.kongting.talk.server.photo.result.PhotoListResult;
import kong.ting.kongting.talk.server.result.MenuData;
import kong.ting.kongting.talk.util.AppUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhotoListModel {

    private IAdapter<MenuData> photoListAdapter;

    public void setPhotoListAdapter(IAdapter<MenuData> adapter) {
        photoListAdapter = adapter;
    }

    public void loadList(Context context, boolean clearBeforeAdd) {
        // The callback runs when the Retrofit response comes back, which on Android is on the main
        // thread, so it may change the adapter directly.
        getPhotoList(context, "proc_board_list_photo", ServerApi.APP_IDX, menuData -> {
            // A successful answer with no list changes nothing.
            if (menuData != null) {
                // clearBeforeAdd true clears the old items first; either way the adapter then takes
                // menuData as its list.
                if ( clearBeforeAdd ) {
                    photoListAdapter.clearItems();
                }
                photoListAdapter.addItems(menuData);
                // Needed after the items change so that the RecyclerView redraws them.
                photoListAdapter.notifyAdapter();
            }
        });

    }

    private void getPhotoList(Context context, String procName, String appIdx, PhotoListCallback callback) {
        AppUtil.getInstance().showLoadingDialog(context, "리스트 로딩중...");
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The request goes ahead if any one of the three permissions is granted. Only when none is
        // granted does it hide the dialog and return, with no request and no toast.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            AppUtil.getInstance().hideLoadingDialog();
            return;
        }

        // Turns a "+82" prefix into a leading 0, so "+821012345678" becomes "01012345678". This
        // value identifies the user to the server; a missing number is sent empty.
        String phoneNo = (telManager.getLine1Number() != null ? telManager.getLine1Number() : "").replace("+82", "0");
        // Sends the procedure name, app index and phone number, in that order.
        Call<PhotoListResult> call = new ServerApi().getPhotoService(context).getPhotoList(procName, appIdx, phoneNo);
        call.enqueue(new Callback<PhotoListResult>() {
            @Override
            public void onResponse(Call<PhotoListResult> call, Response<PhotoListResult> response) {
                if (response.isSuccessful()) {
                    // The server reports its own result: "Y" delivers the list, and any other
                    // value shows the server's message.
                    if (response.body().getResultItem().getResult().equals("Y")) {
                        if (callback != null) {
                            callback.onDataLoaded(response.body().getMenuItem());
                        }
                    } else {
                        AppUtil.getInstance().showToast(context, response.body().getResultItem().getMessage());
                    }
                } else {
                    // An HTTP status outside 2xx gets the same connection toast as a network
                    // failure.
                    AppUtil.getInstance().showToast(context, "로딩 실패. 인터넷연결을 확인해 주세요");
                }
                AppUtil.getInstance().hideLoadingDialog();
            }

            @Override
            public void onFailure(Call<PhotoListResult> call, Throwable t) {
                // Called when the request cannot complete, for example with no network or a body
                // that cannot be parsed.
                AppUtil.getInstance().showToast(context, "로딩 실패. 인터넷연결을 확인해 주세요");
                AppUtil.getInstance().hideLoadingDialog();
            }
        });
    }
}
