/* Stand-in for the Efun SDK's login request, which no registry serves. */
package com.talnora.sdk.entrance.entity;

import com.talnora.platform.login.comm.callback.OnEfunLoginListener;

public class EfunLoginEntity extends EfunEntity<OnEfunLoginListener> {
}
