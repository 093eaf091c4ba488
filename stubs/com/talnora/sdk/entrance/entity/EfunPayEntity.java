/* Stand-in for the Efun SDK's pay request, which no registry serves. */
package com.talnora.sdk.entrance.entity;

import com.talnora.core.callback.EfunPayCallBack;
import com.talnora.sdk.entrance.constant.EfunPayType;

/**
 * Adds pay type, string amount and product id to the role data.
 */
public class EfunPayEntity extends EfunRoleEntity<EfunPayCallBack> {
    private EfunPayType payType;
    private String payMoney;
    private String productId;

    public EfunPayType getPayType() {
        return payType;
    }

    public void setPayType(EfunPayType payType) {
        this.payType = payType;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
