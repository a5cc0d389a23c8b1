/*
 * Declares the package-screen view callbacks: show the package list, toggle loading, show an empty
 * state, and show or hide the purchase state for one package.
 */
package com.zaldefen.ulifeplus.ui.cloud.pay;

import com.zaldefen.ulifeplus.data.cloud.entity.PackageInfo;

import java.util.List;

public class PackageContract {

    interface PackageView {

        void showPackages(List<PackageInfo> list);

        void showLoading(boolean isShow);

        void showEmptyState();

        void showPurchaseState(boolean isShow, PackageInfo packageInfo);

    }
}
