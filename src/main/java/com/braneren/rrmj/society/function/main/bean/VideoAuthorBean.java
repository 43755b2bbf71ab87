/*
 * Holds one author's profile values as private fields, with a getter and setter for each. No
 * method checks or converts its argument, so any value, including null, is stored and returned
 * unchanged.
 */
package com.braneren.rrmj.society.function.main.bean;

public class VideoAuthorBean {
	/**
	 * Until a setter runs, id and score read as 0 and every String field reads as null, so callers
	 * should treat 0 and null as unset.
	 */
	private long id;
	private String headImgUrl;
    private String intro;
    private String level;
    private String sign;
    private String addGrowth;
    private String roleInfo;
    private String nickName;
    private int score;
    
	public String getAddGrowth() {
		return addGrowth;
	}
	public String getHeadImgUrl() {
		return headImgUrl;
	}
	public long getId() {
		return id;
	}
	public String getIntro() {
		return intro;
	}
	public String getLevel() {
		return level;
	}
	public String getNickName() {
		return nickName;
	}
	public String getRoleInfo() {
		return roleInfo;
	}
	public int getScore() {
		return score;
	}
	public String getSign() {
		return sign;
	}
	public void setAddGrowth(String addGrowth) {
		this.addGrowth = addGrowth;
	}
	public void setHeadImgUrl(String headImgUrl) {
		this.headImgUrl = headImgUrl;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setRoleInfo(String roleInfo) {
		this.roleInfo = roleInfo;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	
}
