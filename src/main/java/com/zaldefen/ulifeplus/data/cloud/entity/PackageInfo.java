/*
 * Holds a cloud storage plan on sale. Every field is text with only a getter, so prices and day
 * counts must be parsed before any arithmetic.
 */
package com.zaldefen.ulifeplus.data.cloud.entity;

import java.io.Serializable;

/**
 * A cloud storage plan on sale: days of video kept (dataLife), days of service (serviceLife),
 * price and price before discount.
 */
public class PackageInfo implements Serializable {
    private String planId;
    private String price;
    private String originalPrice;
    private String dataLife;
    private String serviceLife;

    public String getPlanId() {
        return planId;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getDataLife() {
        return dataLife;
    }

    public String getServiceLife() {
        return serviceLife;
    }
}
