/*
 * Plain mutable record of the player's role and server, filled through setters for one role report
 * whose kind is chosen by dataType. Role level is held as a String, so any numeric comparison has
 * to parse it first.
 */
package com.sdk.game.bean;

/**
 * 游戏角色数据，dataType：2 创建角色，4 角色升级，其余为其他上报
 */
public class UserExtraData {
    /**
     * Only 2 and 4 have named meanings. Any other int, including the default 0 of a fresh
     * instance, counts as a generic report.
     */
    private int dataType;
    private String roleID;
    private String roleName;
    private String roleLevel;
    private String serverID;
    private String serverName;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
}
