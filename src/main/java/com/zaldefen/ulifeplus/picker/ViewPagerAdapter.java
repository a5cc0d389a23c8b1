package com.zaldefen.ulifeplus.picker;

public class ViewPagerAdapter {
}
