/*
 * Lists cloud recording packages for a device, tracks the user's choice and quantity, and starts
 * the paid or free purchase screens. initData builds the agreement link, shows loading, works out
 * whether the app language is Chinese and asks PlatformModule to refresh and query. The presenter
 * then reports back through showPackages, showPurchaseState, showLoading(boolean) and
 * showEmptyState. showPackages inflates one row per package, and a tap on a row updates
 * selectedIndex through packageClickListener. The pay buttons in onClick read packageList at that
 * index together with count. isChinese must be set before rows are built, because addPackageItem
 * reads it for the discount badge.
 */
package com.zaldefen.ulifeplus.ui.cloud.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.data.PlatformModule;
import com.zaldefen.ulifeplus.data.cloud.entity.PackageInfo;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.webpage.WebPageActivityCM;
import com.zaldefen.ulifeplus.util.LanguageUtils;
import com.zaldefen.ulifeplus.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CloudPackageActivity extends BaseActivity<CloudPackagePresenter> implements PackageContract.PackageView {

    /**
     * Last list given to showPackages; it is null until then, and the pay buttons check for that
     * before indexing.
     */
    List<PackageInfo> packageList;
    /**
     * Package offered for free use. showPurchaseState stores it only when non-null, so a later
     * null report keeps the old one.
     */
    PackageInfo selectedPackage;
    @BindView(R.id.tv_package_1)
    TextView mTvPackage1;
    @BindView(R.id.tv_package_2)
    TextView mTvPackage2;
    @BindView(R.id.tv_package_3)
    TextView mTvPackage3;
    @BindView(R.id.tv_minus)
    TextView mTvMinus;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.btn_pay)
    Button mBtnPay;
    @BindView(R.id.package_lin)
    LinearLayout packageLin;
    @BindView(R.id.ll_package)
    LinearLayout llPackage;
    @BindView(R.id.btn_free)
    Button btnFree;
    @BindView(R.id.btn_to_pay)
    Button btnToPay;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    List<View> packageViews = new ArrayList<>();
    /**
     * Quantity passed to the paid screen; tv_minus never lets it drop below 1.
     */
    int count = 1;
    int initialIndex = 0;
    /**
     * Position of the checked row. It starts at 0 to match the row that addPackageItem draws
     * checked for index 0.
     */
    int selectedIndex = 0;
    List<TextView> packageTypeViews = new ArrayList<>();
    @BindView(R.id.tv_package_type1)
    TextView mTvPackageType1;
    @BindView(R.id.tv_package_type2)
    TextView mTvPackageType2;
    /**
     * btn_pay passes 12 months when this equals planTypeYearly and 1 otherwise.
     */
    int payPeriod = 1;
    final int planTypeMonthly = 1;
    final int planTypeYearly = 2;
    boolean isChinese = false;
    /**
     * Reads the row's position from the tag set in addPackageItem and records it as selectedIndex.
     * It then redraws every row's check icon so only the tapped one is checked.
     */
    View.OnClickListener packageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            selectedIndex = position;
            for (int i = 0; i < packageViews.size(); i++) {
                ImageView ivSelected = packageViews.get(i).findViewById(R.id.iv_selected);
                ivSelected.setImageResource(position == i ? R.drawable.message_cbox_checked : R.drawable.message_cbox_normal);
            }
        }
    };

    /**
     * Gives the filled border to whichever of the three fixed tabs has the clicked id and the
     * plain border to the other two.
     */
    private void selectPackage(int id) {
        mTvPackage1.setBackgroundResource(id == R.id.tv_package_1 ? R.drawable.background_border_shape : R.drawable.border_shape);
        mTvPackage2.setBackgroundResource(id == R.id.tv_package_2 ? R.drawable.background_border_shape : R.drawable.border_shape);
        mTvPackage3.setBackgroundResource(id == R.id.tv_package_3 ? R.drawable.background_border_shape : R.drawable.border_shape);
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_package;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.cloud_recording_package));
        // The text and listener arrays are parallel: the presenter pairs entry i of one with entry
        // i of the other.
        tvAgreement.setText(presenter.buildAgreementText(new String[]{getResources().getString(R.string.cloud_agreement)},
                new View.OnClickListener[]{new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebPageActivityCM.startWebPage(CloudPackageActivity.this, getResources().getString(R.string.cloud_agreement), getString(R.string.cloud_uri), "");
                    }
                }})
        );
        // Without LinkMovementMethod the clickable span in the agreement text would not receive
        // taps.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        showLoading();
        // A missing app locale counts as not Chinese; otherwise any language code starting with zh
        // counts.
        if (LanguageUtils.getAppLocale(this) == null) {
            isChinese = false;
        } else {
            isChinese = LanguageUtils.getLanguage(LanguageUtils.getAppLocale(this)).startsWith("zh");
        }
        PlatformModule.getInstance().refreshCloud();
        PlatformModule.getInstance().queryCloudFiles(presenter.deviceId);
    }


    public static void start(Activity fromClass, String deviceId) {
        fromClass.startActivity(new Intent(fromClass, CloudPackageActivityCM.class).putExtra("EXTRA_DEVICE_ID", deviceId));
    }


    /**
     * Inflates one package row and fills its price, struck-through original price, data life and
     * service life. It then tags the row with index and appends it to both llPackage and
     * packageViews. An empty price returns before the row is added, so that package gets no row.
     */
    public void addPackageItem(PackageInfo info, int index) {
        View packageItem = LayoutInflater.from(this).inflate(R.layout.package_item, null);
        ImageView ivSelected = packageItem.findViewById(R.id.iv_selected);
        TextView tvDateLife = packageItem.findViewById(R.id.tv_date_life);
        TextView tvServiceLife = packageItem.findViewById(R.id.tv_service_life);
        ImageView ivDiscounts = packageItem.findViewById(R.id.iv_discounts);
        TextView tvPrice = packageItem.findViewById(R.id.tv_price);
        TextView tvOriginalPrice = packageItem.findViewById(R.id.tv_original_price);
        if (index == 0) ivSelected.setImageResource(R.drawable.message_cbox_checked);
        String price = info.getPrice();
        String originalPrice = info.getOriginalPrice();
        String dataLife = info.getDataLife();
        String serviceLife = info.getServiceLife();
        if (TextUtils.isEmpty(price)) return;
        // The discount badge and original price are hidden when there is no original price or when
        // it equals the current price.
        if (TextUtils.isEmpty(originalPrice) || originalPrice.equals(price)) {
            ivDiscounts.setVisibility(View.GONE);
            tvOriginalPrice.setVisibility(View.GONE);
        } else {
            if (isChinese) ivDiscounts.setVisibility(View.VISIBLE);
            else ivDiscounts.setVisibility(View.GONE);
            tvOriginalPrice.setText(getString(R.string.rmb) + originalPrice);
            // setFlags replaces the paint's existing flags rather than adding the strike-through
            // to them.
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中间横线
        }
        tvPrice.setText(getString(R.string.rmb) + price);
        tvDateLife.setText(dataLife + getString(R.string.day));
        // Service life is a day count shown in the largest whole unit. 20 gives month 0 and shows
        // 20 days; 45 gives month 1 and shows 1 month; 400 gives month 13 and year 1 and shows 1
        // year. A value that is not an integer makes parseInt throw, and showPackages catches
        // that.
        int month = Integer.parseInt(serviceLife) / 30;
        if (month < 1) tvServiceLife.setText(serviceLife + getString(R.string.day));
        else {
            int year = month / 12;
            if (year < 1) {
                tvServiceLife.setText(month + getString(R.string.months));
            } else {
                tvServiceLife.setText(year + getString(R.string.year));
            }
        }
        packageItem.setTag(index);
        packageItem.setOnClickListener(packageClickListener);
        llPackage.addView(packageItem);
        packageViews.add(packageItem);
    }

    @Override
    public void showPackages(List<PackageInfo> packageInfo) {
        // A null list is ignored and leaves the current rows in place.
        if (packageInfo == null) return;
        this.packageList = packageInfo;
        llPackage.removeAllViews();
        // An exception from any row ends the loop, so rows built before it stay and later packages
        // are not shown.
        try {
            for (int i = 0; i < packageInfo.size(); i++) {
                addPackageItem(packageInfo.get(i), i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading(boolean isSuc) {
        hideLoading2();
        if (isSuc) {
            PackageOrderActivityCM.start(this, presenter.deviceId);
            finish();
        } else {
            showToast(getString(R.string.request_failed));
        }
    }

    @Override
    public void showPurchaseState(boolean showFree, PackageInfo info) {
        btnFree.setVisibility(showFree ? View.VISIBLE : View.GONE);
        if (info != null)
            selectedPackage = info;
    }

    @Override
    public void showEmptyState() {
        ToastUtils.showToast(getApplicationContext(), R.string.failed_to_query_package, Toast.LENGTH_LONG);
        finish();
    }

    @OnClick({R.id.tv_package_1, R.id.tv_package_2, R.id.tv_package_3, R.id.tv_package_type1, R.id.tv_package_type2, R.id.tv_minus, R.id.tv_add, R.id.btn_pay, R.id.btn_free, R.id.btn_to_pay})
    public void onClick(View view) {
        PackageInfo info;
        switch (view.getId()) {
            case R.id.tv_package_1:
            case R.id.tv_package_2:
            case R.id.tv_package_3:
                selectPackage(view.getId());
                break;
            case R.id.tv_package_type1:
            case R.id.tv_package_type2:
                selectPackageType(view.getId());
                break;
            case R.id.tv_add:
                count++;
                mTvCount.setText(count + "");
                break;
            case R.id.tv_minus:
                // Keeps count at least 1: from 2 it drops to 1, and from 1 it stays at 1.
                if ((count - 1) > 0) {
                    count--;
                    mTvCount.setText(count + "");
                }
                break;
            case R.id.btn_pay:
                // Nothing happens until a package list has arrived and the selected position lies
                // inside it.
                if (packageList == null || selectedIndex >= packageList.size()) break;
                info = packageList.get(selectedIndex);
                PayActivityCM.startPaid(this, presenter.deviceId, info, count, payPeriod == planTypeYearly ? 12 : 1);
                break;
            case R.id.btn_free:
                // The free purchase needs the package stored by showPurchaseState.
                if (selectedPackage == null) break;
                PayActivityCM.startFree(this, presenter.deviceId, selectedPackage, true);
                break;
            case R.id.btn_to_pay:
                if (packageList == null || selectedIndex >= packageList.size()) break;
                info = packageList.get(selectedIndex);
                // Unlike btn_pay, this button always passes a period of 1.
                PayActivityCM.startPaid(this, presenter.deviceId, info, count, 1);
                break;
        }
    }

    /**
     * Same highlighting as selectPackage, applied to the two package type tabs.
     */
    private void selectPackageType(int id) {
        mTvPackageType1.setBackgroundResource(id == R.id.tv_package_type1 ? R.drawable.background_border_shape : R.drawable.border_shape);
        mTvPackageType2.setBackgroundResource(id == R.id.tv_package_type2 ? R.drawable.background_border_shape : R.drawable.border_shape);
    }

}
