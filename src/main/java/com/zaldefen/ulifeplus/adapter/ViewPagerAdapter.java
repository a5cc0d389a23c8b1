package com.zaldefen.ulifeplus.adapter;

public class ViewPagerAdapter {
}
