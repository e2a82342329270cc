package com.calvedor.model;

/**
 * The logged-in user. Each field is kept in the ArticleInfo field that LoginHandler writes for the
 * same preference key, so screens that read the login as ArticleInfo see the same values.
 */
public class UserInfo extends ArticleInfo {

	public void setUserId(String userId) {
		setTitle(userId);
	}

	public void setUserCode(String userCode) {
		setAuthor(userCode);
	}

	public void setUserName(String userName) {
		setContent(userName);
	}

	public void setUserLevel(String userLevel) {
		setImageUrl(userLevel);
	}

	public void setUserType(String userType) {
		setSummary(userType);
	}

	public void setProvinceId(String provinceId) {
		setDate(provinceId);
	}

	public void setCityId(String cityId) {
		setSource(cityId);
	}

	public void setCountyId(String countyId) {
		setUrl(countyId);
	}

	public String getId() {
		return getTitle();
	}
}
