/* Stand-in for the Efun SDK's pay types, which no registry serves. */
package com.talnora.sdk.entrance.constant;

public enum EfunPayType {
    PAY_GOOGLE, PAY_THIRD_PLATFORM
}
