/* Stand-in for the role data that the Efun SDK's pay and platform entities share. */
package com.talnora.sdk.entrance.entity;

/**
 * Role data is write-only here: only toString reads it, printing null for any field never set.
 */
public class EfunRoleEntity<T> extends EfunEntity<T> {
    private String creditId, remark, roleId, roleLevel, roleName, serverCode, userId;

    public void setCreditId(String creditId) {
        this.creditId = creditId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "role " + roleId + " " + roleName + " lv " + roleLevel + " server " + serverCode
                + " user " + userId + " credit " + creditId + " remark " + remark;
    }
}
