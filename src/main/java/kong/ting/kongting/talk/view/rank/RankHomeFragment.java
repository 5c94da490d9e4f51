/*
 * Hosts RankFragment as a child fragment inside its own container.
 */
package kong.ting.kongting.talk.view.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import kong.ting.kongting.talk.R;

/**
 * 메인 플레이 탭 (랭킹)
 */
public class RankHomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank_home, container, false);

        // On recreation, the child fragment manager restores the previous RankFragment, so the
        // replace runs only on first creation; otherwise the restored fragment would be swapped
        // for a new one that loads again.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_rank_home, new RankFragment())
                    .commit();
        }
        return view;
    }
}
