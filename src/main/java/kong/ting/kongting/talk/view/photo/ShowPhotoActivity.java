/*
 * Shows one image in a zoomable PhotoView, taking its URL from the "imgUrl" intent extra, and
 * closes when the cancel icon is tapped. onCreate looks up the views in init before initView and
 * initListener, since both use the views found there.
 */
package kong.ting.kongting.talk.view.photo;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import kong.ting.kongting.talk.R;

public class ShowPhotoActivity extends AppCompatActivity {

    private ImageView cancelBtn;
    private PhotoView imageView;
    private String imgUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_img);
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        //Init
        init();
        initView();
        initListener();
    }


    public void init(){
        imgUrl = "";
        cancelBtn = findViewById(R.id.iv_cancel);
        imageView = findViewById(R.id.iv_detail_img);
    }

    public void initView(){
        imgUrl = getIntent().getStringExtra("imgUrl");
        // Only a non-null, non-empty URL is loaded.
        if(imgUrl != null && !imgUrl.equals("")){

            if(imgUrl != null && imgUrl.equals("")){
                Toast.makeText(this, "이미지 정보를 불러오는데 실패하였습니다", Toast.LENGTH_SHORT).show();
                finish();
            }
            else{
                // NO_CACHE skips Picasso's memory cache for both reading and writing, and fit with
                // centerInside waits until the view is measured, then scales the whole image to
                // fit inside it.
                Picasso.get().load(imgUrl)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .centerInside()
                        .fit()
                        .into(imageView);
            }
        }

    }

    public void initListener(){

        cancelBtn.setOnClickListener(view -> finish());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
