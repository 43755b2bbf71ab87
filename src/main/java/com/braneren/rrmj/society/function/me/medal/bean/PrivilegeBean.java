package com.braneren.rrmj.society.function.me.medal.bean;

/**
 * 用户特权（用户资料里的privilegeList一项，UserInfoConfig以json存取）
 */
public class PrivilegeBean implements java.io.Serializable {
}
