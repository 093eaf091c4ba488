/* Stand-in for the Efun SDK's logout request, which no registry serves. */
package com.talnora.sdk.entrance.entity;

import com.talnora.os.uicallback.EfunUICallBack;

public class EfunLogoutEntity extends EfunEntity<EfunUICallBack.EfunUiLogoutCallBack> {
}
