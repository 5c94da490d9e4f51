/*
 * Shows the photo board as a one-column list and opens a post's detail screen or the new-post
 * screen. onCreateView binds the views, then init links model, adapter and RecyclerView before
 * initView and initListener use them. The model fills the adapter from the server, and the
 * adapter's click listener feeds the tapped post's id to moveToDetail. The list reloads on every
 * onResume, and again when the detail or new-post screen returns RESULT_OK. The Unbinder from
 * onCreateView is released in onDestroyView.
 */
package kong.ting.kongting.talk.view.board.photo.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import kong.ting.kongting.talk.R;
import kong.ting.kongting.talk.adapter.OnItemClickListener;
import kong.ting.kongting.talk.data.AppData;
import kong.ting.kongting.talk.server.result.MenuData;
import kong.ting.kongting.talk.view.board.photo.detail.PhotoDetailActivity;
import kong.ting.kongting.talk.view.board.photo.list.adapter.PhotoListAdapter;
import kong.ting.kongting.talk.view.board.photo.list.model.PhotoListModel;
import kong.ting.kongting.talk.view.board.photo.reg.NewPhotoRegActivity;

public class PhotoListFragment extends Fragment {

    @BindView(R.id.rv_photo_list)
    RecyclerView rvPhotoList;
    @BindView(R.id.iv_photo_write)
    ImageView writeImg;

    private FragmentManager fm;
    private FragmentTransaction transaction;
    private PhotoListModel mPhotoListModel;
    private PhotoListAdapter mPhotoListAdapter;
    private Unbinder unbinder;

    /**
     * Id of the last tapped post; init resets it to an empty string on each new view.
     */
    private String wrIdx;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_photo_list, container, false);
        unbinder = ButterKnife.bind(this, layout);

        // Order matters: initView and initListener use the model and adapter that init creates,
        // and all three use views bound on the line above.
        init();
        initView();
        initListener();
        return layout;
    }

    public void init() {
        wrIdx = "";
        mPhotoListModel = new PhotoListModel();
        // The adapter must be given to the model before any loadList call, since the model's
        // callback writes into it.
        mPhotoListAdapter = new PhotoListAdapter(getContext());
        mPhotoListModel.setPhotoListAdapter(mPhotoListAdapter);
        rvPhotoList.setAdapter(mPhotoListAdapter);
    }

    public void initView() {
        // A span count of 1 makes the grid show one post per row.
        rvPhotoList.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // The adapter takes each answer's list in place of the old one, so false adds no second
        // copy. onResume also loads with true, so the first display asks the server twice.
        mPhotoListModel.loadList(getContext(), false);
    }

    public void initListener() {
        mPhotoListAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onClicked(int position) {
                // position comes from the view holder, which passes only non-negative adapter
                // positions.
                MenuData menuItem = mPhotoListAdapter.getItem(position);
                wrIdx = menuItem.getWrId();
                moveToDetail(wrIdx);

            }

            @Override
            public void onViewClicked(View v, int position) {

            }
        });

        writeImg.setOnClickListener(view  -> {
            moveToNew();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // true makes the model clear the adapter before it takes the new list.
        mPhotoListModel.loadList(getContext(), true);
    }

    public void moveToDetail(String wrIndex) {
        // Without a host activity the fragment cannot start another screen, so the tap is ignored.
        if (getActivity() != null) {
            Intent intent = new Intent(getContext(), PhotoDetailActivity.class);
            intent.putExtra("wrIdx", wrIndex);
            // onActivityResult checks for this request code.
            startActivityForResult(intent, AppData.REQUEST_CODE_BOARD_DETAIL);
        }
    }

    public void moveToNew() {
        Intent i = new Intent(getContext(), NewPhotoRegActivity.class);
        // onActivityResult checks for this request code.
        startActivityForResult(i, AppData.REQUEST_CODE_NEW_BOARD);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result, such as RESULT_CANCELED from the back button, leaves the list as it
        // is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == AppData.REQUEST_CODE_BOARD_DETAIL || requestCode == AppData.REQUEST_CODE_NEW_BOARD) {
                // Uses false: the adapter takes the new list in place of the current items.
                mPhotoListModel.loadList(getContext(), false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, since the view they point to is gone; bind in onCreateView
        // always runs before this.
        unbinder.unbind();
    }
}
