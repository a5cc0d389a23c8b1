package com.zaldefen.ulifeplus.ui.setting.temp;

import com.obravia.platform.device.model.TempInfo;

import java.util.List;

public class TempSettingContract {

    /**
     * View side of the temperature settings screen. The limit getters' text is both parsed for its
     * number and matched exactly against setTempList entries. setSelectedPosition can receive -1.
     */
    interface TempSettingView {

        /**
         * 设置选中的位置
         * @param position
         */
        public void setSelectedPosition(int position);

        /**
         * 显示温度信息
         *
         * @param tempInfo 设置的温度信息
         */
        public void showTempInfo(TempInfo tempInfo);

        /**
         * 设置顶部标题
         * @param title
         */
        public void setTitle(String title);

        /**
         * 显示温度摘要
         *
         * @param upperTempSummary
         * @param lowerTempSummary
         */
        public void showSummary(String upperTempSummary, String lowerTempSummary);

        /**
         * 设置温度列表
         * @param tempList
         */
        public void setTempList(List<String> tempList);

        /**
         * 获取上限温度
         * @return
         */
        public String getUpperTempLimit();

        /**
         * 获取下限温度
         * @return
         */
        public String getLowerTempLimit();
    }
}
