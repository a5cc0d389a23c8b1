package com.zaldefen.ulifeplus.ui.main;

import com.zaldefen.ulifeplus.entity.Device;

import java.util.List;

public class DeviceListContract {

    /**
     * Callbacks a device list view implements to get device lists, connection, counts, paging and
     * rename or delete results.
     */
    interface View2 {
        void showDevices(List<Device> devices);

        void showConfiguredDevices(List<Device> devices);

        void onConnected(boolean hasLoggedIn);

        void showOnlineCount(int onlineCount);

        void setHasMore(boolean hasMore);

        void onRenameSuccess();

        void onDeleteSuccess();
    }

    /**
     * The device list screen as MainPresenter drives it.
     */
    interface View {
        void showDevices(List<Device> devices);

        void showOnlineDevices(List<Device> devices);

        void showDeviceCount(int count);

        void setLoading(boolean loading);

        void setRefreshing(boolean isShow);

        void showEmpty();

        void hideEmpty();

        /** Result code of a device rename or delete; screens that show it override this. */
        default void onModifyDeviceAttr(int code) {
        }
    }
}
