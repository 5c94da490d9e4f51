/*
 * Report dialog. onCreate fetches the REPORT code list from the setting service, turns each code
 * into a RadioButton, and then wires confirm and cancel. Confirm maps the checked button back to
 * its code row, dismisses, and passes the row's name with the trimmed text to the listener set by
 * setConfirmListener. reportItems is the shared state that links the generated buttons to their
 * rows, and it is replaced whole when the list arrives.
 */
package kong.ting.kongting.talk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.server.ServerApi;
import kong.ting.kongting.talk.server.setting.result.AreaResult;
import kong.ting.kongting.talk.util.AppUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 신고하기. The reasons are the server's report codes (proc_base_code, cd_type "REPORT"); confirm
 * hands the chosen reason's name and the typed text to the caller.
 */
public class ReportDialog extends Dialog {

    public interface OnReportConfirmListener {
        void onConfirm(String reportTitle, String reportContent);
    }

    @BindView(R.id.rg_report)
    RadioGroup rgReport;

    @BindView(R.id.et_report_content)
    EditText etReportContent;

    @BindView(R.id.tv_report_confirm)
    TextView tvConfirm;

    @BindView(R.id.tv_report_cancel)
    TextView tvCancel;

    private OnReportConfirmListener confirmListener = null;
    /**
     * Starts empty, so a confirm before the list loads falls into the select-a-reason toast
     * instead of failing.
     */
    private ArrayList<AreaResult.Item> reportItems = new ArrayList<>();

    public ReportDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_report);
        ButterKnife.bind(this);

        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadReportItems();
        initListener();
    }

    public void setConfirmListener(OnReportConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void initListener() {
        tvConfirm.setOnClickListener(view -> {
            // Button ids are list position + 1, so subtracting one gives the row; for example, id
            // 3 selects reportItems.get(2). With nothing checked the group returns -1, which gives
            // -2, and the bounds check below turns that into the select-reason toast.
            int index = rgReport.getCheckedRadioButtonId() - 1;
            if (index < 0 || index >= reportItems.size()) {
                AppUtil.getInstance().showToast(getContext(), "신고 사유를 선택해 주세요");
                return;
            }
            String title = reportItems.get(index).getCdNm();
            String content = etReportContent.getText().toString().trim();
            // The dialog is dismissed before the callback runs; with a null listener the chosen
            // reason is simply dropped.
            this.dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirm(title, content);
            }
        });

        tvCancel.setOnClickListener(view -> this.dismiss());
    }

    /** 신고 사유 목록 */
    private void loadReportItems() {
        new ServerApi().getSettingService(getContext())
                .getReportData(ServerApi.API_REPORT_DATA_METHOD, ServerApi.APP_IDX, "REPORT")
                .enqueue(new Callback<AreaResult>() {
                    @Override
                    public void onResponse(Call<AreaResult> call, Response<AreaResult> response) {
                        // A non-2xx reply or an empty body leaves the group empty, with no message
                        // shown.
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getResultItem().getResult().equals("Y")) {
                                updateReportItems(response.body().getMenuItem());
                            } else {
                                AppUtil.getInstance().showToast(getContext(), response.body().getResultItem().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AreaResult> call, Throwable t) {
                        // Only a toast is shown: the group stays empty and confirm keeps asking
                        // for a reason.
                        AppUtil.getInstance().showToast(getContext(), "인터넷 연결을 확인해 주세요");
                    }
                });
    }

    // 사유마다 RadioButton 하나, id 는 목록 위치 + 1
    private void updateReportItems(ArrayList<AreaResult.Item> items) {
        if (items == null) return;
        reportItems = items;
        // Clearing first keeps ids 1..n aligned with the new list, even if the list is delivered
        // again.
        rgReport.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            RadioButton radioButton = new RadioButton(getContext());
            // Starting at 1 keeps every id clear of -1, the value getCheckedRadioButtonId returns
            // when nothing is checked.
            radioButton.setId(i + 1);
            radioButton.setText(items.get(i).getCdNm());
            rgReport.addView(radioButton);
        }
    }
}
