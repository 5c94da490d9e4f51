package kong.ting.kongting.talk.view.board.idealtype;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import kong.ting.kongting.talk.R;

/**
 * Start screen of the ideal-type world cup. The start button puts the first stage in this
 * fragment's place.
 */
public class IdealTypeFragment extends Fragment {

    @BindView(R.id.btn_ideal_start)
    Button btnStart;

    /**
     * The stage replaces this fragment without addToBackStack, so back does not bring this start
     * screen back.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ideal_type, container, false);
        ButterKnife.bind(this, view);

        // getId() 는 이 프래그먼트가 들어있는 컨테이너(fl_board) id
        btnStart.setOnClickListener(v -> getParentFragmentManager().beginTransaction()
                .replace(getId(), new IdealTypeFragmentStage())
                .commit());

        return view;
    }
}
