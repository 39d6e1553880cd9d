package com.renvibex.max.biorhythmcalculator.viewpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.renvibex.max.biorhythmcalculator.DescriptionFragment;
import com.renvibex.max.biorhythmcalculator.InterpretationFragment;
import com.renvibex.max.biorhythmcalculator.MainFragment;

/**
 * The three pages in the order of the tabs. The one-argument constructor keeps the behaviour that
 * calls setUserVisibleHint, from which InterpretationFragment redraws.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new MainFragment();
            case 1:
                return new InterpretationFragment();
            default:
                return new DescriptionFragment();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
