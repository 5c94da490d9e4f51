/*
 * Small, untitled, transparent menu screen for a chat room with four rows. Each row finishes the
 * activity with RESULT_OK and an int extra "menu_type" that holds one of the MENU_TYPE constants.
 * The caller must therefore start it with startActivityForResult and switch on that value. Leaving
 * with back returns no data intent, so no "menu_type" arrives.
 */
package kong.ting.kongting.talk.view.chat.detail.menu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import kong.ting.kongting.talk.R;

public class ChatRoomMenuActivity extends Activity {

    /**
     * These are the values callers receive under "menu_type": voice 0, block 1, report 2, exit 3.
     */
    public static final int MENU_TYPE_VOICE = 0;
    public static final int MENU_TYPE_BLOCK = 1;
    public static final int MENU_TYPE_REPORT = 2;
    public static final int MENU_TYPE_EXIT = 3;


    @BindView(R.id.ll_voice)
    LinearLayout llVoice;
    @BindView(R.id.ll_block)
    LinearLayout llBlock;
    @BindView(R.id.ll_report)
    LinearLayout llReport;
    @BindView(R.id.ll_exit)
    LinearLayout llExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the screen underneath show around the menu.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.activity_chat_menu);

        // The listeners set up next use the bound row fields, so binding must happen first.
        ButterKnife.bind(this);
        init();
        initListener();
    }

    private void initListener(){

        llVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishHandle(MENU_TYPE_VOICE);
            }
        });


        llBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishHandle(MENU_TYPE_BLOCK);
            }
        });


        llReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishHandle(MENU_TYPE_REPORT);
            }
        });

        llExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishHandle(MENU_TYPE_EXIT);
            }
        });

    }

    /**
     * 전송할 파라미터
     * @param type
     */
    private void finishHandle(int type){

        // An empty intent that exists only to carry the chosen type back to the caller.
        Intent intent = new Intent();
        intent.putExtra("menu_type",type);
        // setResult must come before finish for the caller to receive this result.
        setResult(RESULT_OK, intent);
        finish();
    }

    private void init(){

    }
}
