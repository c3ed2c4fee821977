/*
 * Shows the choices offered when a sign-out falls outside the allowed range and routes each tap.
 * Cancel pops the back stack to return to the attendance page. The field-work and business-trip
 * buttons ask MenuActivity to swap in the matching reason form. Every button is wired to this
 * fragment's own onClick.
 */
package cn.fennoto.visainterview.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fennoto.visainterview.R;
import cn.fennoto.visainterview.ui.activity.MenuActivity;
import cn.fennoto.visainterview.util.FragmentUtil;

/**
 * 超出签到范围：选择外勤或出差后填写理由
 */
public class SignoutRangeFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signout_range, container, false);
        // The fragment is registered with the shared FragmentUtil instance each time its view is
        // inflated, so a recreated view registers it again.
        FragmentUtil.getInstance().addFragment(this);
        view.findViewById(R.id.tv_signout_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_signout_mobile).setOnClickListener(this);
        view.findViewById(R.id.tv_signout_travel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Ids that match no case fall through without any action.
        switch (v.getId()) {
            case R.id.tv_signout_cancel:
                // 返回考勤页面
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.tv_signout_mobile:
                // Both choices pass the same first argument and differ only in the second, which
                // names the reason form to show.
                MenuActivity.changeFragment("mobile", "signout_mobile");
                break;
            case R.id.tv_signout_travel:
                MenuActivity.changeFragment("mobile", "signout_travel");
                break;
        }
    }
}
