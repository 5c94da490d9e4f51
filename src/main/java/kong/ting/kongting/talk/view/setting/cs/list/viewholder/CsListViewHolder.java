/*
 * Renders one row of the customer-support history list. The constructor inflates the item layout
 * and binds its views, then onBind fills in the question and shows or hides the answer block based
 * on the item's status.
 */
package kong.ting.kongting.talk.view.setting.cs.list.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.server.common.result.CsHistoryItem;

public class CsListViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_qus)
    TextView tvQus;
    @BindView(R.id.tv_ans_date)
    TextView tvAnsDate;
    @BindView(R.id.tv_ans)
    TextView tvAns;
    @BindView(R.id.lin_answer)
    LinearLayout linAnswer;


    /**
     * Inflates without attaching to the parent, because RecyclerView attaches item views itself.
     * Binding must finish here, before onBind touches any field.
     */
    public CsListViewHolder(Context context, ViewGroup parent){
        super(LayoutInflater.from(context).inflate(R.layout.item_cs_history, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void onBind(CsHistoryItem.MenuItem item){
        String qaStatus = item.getQaStatus();
        String qaContent = item.getQaContent();
        String qaContentA = item.getQaContentA();
        String qaDatetimeA = item.getQaDatetimeA();

        tvQus.setText(qaContent);
        // A null status counts as "0" (no answer yet), so a recycled row drops the answer it
        // showed before.
        if(qaStatus == null) qaStatus = "0";
        // Only the exact string "0" hides the answer. Any other status, such as "1" or "2", shows
        // the block and fills in the answer text and its date.
        if(qaStatus.equals("0")){
            linAnswer.setVisibility(View.GONE);
        }else{
            linAnswer.setVisibility(View.VISIBLE);
            tvAns.setText(qaContentA);
            tvAnsDate.setText(qaDatetimeA);
        }
    }
}
