/*
 * Lazily created, process-wide holder of a Fragment list that callers append to, clear, read, or
 * replace wholesale.
 */
package cn.fennoto.visainterview.util;

import android.support.v4.app.Fragment;

import java.util.LinkedList;
import java.util.List;

/**
 * Describe:fragment管理工具
 */

public class FragmentUtil {
    private List<Fragment> fgList = new LinkedList<>();
    private static FragmentUtil instance;

    private FragmentUtil() {
    }

    public static FragmentUtil getInstance() {
        if (null == instance) {
            instance = new FragmentUtil();
        }
        return instance;
    }

    /**
     * Returns the live list, so a caller's edits change the shared state directly.
     */
    public List<Fragment> getFgList() {
        return fgList;
    }

    /**
     * Replaces the held list; later addFragment and clearFragment calls act on the list passed in.
     */
    public void setFgList(List<Fragment> fgList) {
        this.fgList = fgList;
    }

    public void addFragment(Fragment fragment) {
        fgList.add(fragment);
    }

    public void clearFragment() {
        fgList.clear();
    }
}
