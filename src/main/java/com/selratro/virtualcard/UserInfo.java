/*
 * Holds one customer's profile as plain String fields, with a getter for every field and a setter
 * that stores its argument without checks. Most setters return the same instance so values can be
 * filled in one chained expression, but setIsAuth returns void and a chain has to end at that
 * call. Every field starts as null and stays null until its setter runs. No method converts, trims
 * or validates what is stored, so the format of dates, codes and flags depends entirely on whoever
 * fills the object.
 */
package com.selratro.virtualcard;

/**
 * There is no explicit constructor and no equals, hashCode or toString, so two instances holding
 * identical values are unequal under equals and print as the default Object text.
 */
public class UserInfo{
     /**
     *  用户号
     */
    private String customerId;
    
    /**
     *  中文名
     */
    private String cnName;
    
    /**
     * 英文名
     */
    private String enName;
    
    /**
     *  证件类型
     */
    private String pidType;
    
    /**
     *  证件号
     */
    private String pidCd;
    
    /**
     *  证件有效期
     */
    private String validLevel;
    
    /**
     *  性别
     */
    private String sex;
    
    /**
     *  国籍
     */
    private String nationatity;
    
    /**
     * 生日
     */
    private String birthDate;
    
    /**
     *  联系方式
     */
    private String  cell;
    
    /**
     *  电话
     */
    private String  tell;
    
    /**
     *  传真
     */
    private String  fax;
    
    /**
     *  邮箱
     */
    private String  email;
    
    /**
     *  地址
     */
    private String  address;
    
    /**
     * 所在地区
     */
    private String  city;
    
    /**
     * 省
     */
    private String  province;
    
    /**
     *  邮编
     */
    private String  postCode;
    
    /**
     *  已婚未婚
     */
    private String  maritalStatus;
    
    /**
     *  教育程度
     */
    private String  eduLevel;
    
    /**
     *  健康程度
     */
    private String  health;
    
    /**
     * 子女
     */
    private String  child;
    
    /**
     *  机构号
     */
    private String  brhNo;
    
    /**
     *  状态
     */
    private String  status;
    
    /**
     * 用户级别
     */
    private String  customerLev;
    
    /**
     *  备注
     */
    private String  flag;
    
    /**
     *  信用卡分期级别
     */
    private String  applyLevel;
    
    /**
     *  家庭收入
     */
    private String  familyIncome;
    
    /**
     *  个人收入
     */
    private String  perIncome;
    
    /**
     * 法人名称
     */
    private String  lawName;
    
    /**
     * 法人证件号 
     */
    private String  lawPid;
    
    
    /**
     * 法人证件有效期
     */
    private String  lawPidDt;
     
    
    /**
     * 联系人
     */
    private String  actContact;
    
    
    /**
     *  邮件标识
     */
    private String  mailFlag;
    
    
    /**
     *  短信标识
     */
    private String  cellFlag;
    
    
    /**
     *  手机标识
     */
    private String  telFlag;
    
    
    /**
     *  EMAIL标识
     */
    private String  emailFlag;
    
    
    /**
     *  业务类型
     */
    private String  bussType;
    
    
    /**
     *  客户类型
     */
    private String  customerType;
    
    
    /**
     *  是否授权
     */
    private String  isAuth;
    
    
    /**
     *  ADJ_VALID_CODE
     */
    private String  validCode;
    
    
    /**
     *  SDK_ID
     */
    private String  sdkId;
    
    /**
     *  外部用户号
     */
    private String  extUserId;

	/**
	 * The getters are ordered alphabetically by field name, not by declaration order; each returns
	 * the stored reference as it is, or null for a field never set.
	 */
	public String getActContact() {
		return actContact;
	}

	public String getAddress() {
		return address;
	}

	public String getApplyLevel() {
		return applyLevel;
	}

	/**
	 * The birth date comes back as the same text that was stored; nothing here parses it as a
	 * date.
	 */
	public String getBirthDate() {
		return birthDate;
	}

	public String getBrhNo() {
		return brhNo;
	}

	public String getBussType() {
		return bussType;
	}

	public String getCell() {
		return cell;
	}

	public String getCellFlag() {
		return cellFlag;
	}

	public String getChild() {
		return child;
	}

	public String getCity() {
		return city;
	}

	/**
	 * getCnName and getEnName read two separate fields, and neither falls back to the other when
	 * it is empty.
	 */
	public String getCnName() {
		return cnName;
	}

	public String getCustomerId() {
		return customerId;
	}

	public String getCustomerLev() {
		return customerLev;
	}

	public String getCustomerType() {
		return customerType;
	}

	public String getEduLevel() {
		return eduLevel;
	}

	public String getEmail() {
		return email;
	}

	public String getEmailFlag() {
		return emailFlag;
	}

	public String getEnName() {
		return enName;
	}

	public String getExtUserId() {
		return extUserId;
	}

	/**
	 * Income values are text, so any arithmetic or comparison needs the caller to parse them
	 * first.
	 */
	public String getFamilyIncome() {
		return familyIncome;
	}

	public String getFax() {
		return fax;
	}

	public String getFlag() {
		return flag;
	}

	public String getHealth() {
		return health;
	}

	/**
	 * isAuth is a String like every other field, so callers compare text instead of testing a
	 * boolean, and null means it was never set.
	 */
	public String getIsAuth() {
		return isAuth;
	}

	public String getLawName() {
		return lawName;
	}

	public String getLawPid() {
		return lawPid;
	}

	public String getLawPidDt() {
		return lawPidDt;
	}

	public String getMailFlag() {
		return mailFlag;
	}

	public String getMaritalStatus() {
		return maritalStatus;
	}

	public String getNationatity() {
		return nationatity;
	}

	public String getPerIncome() {
		return perIncome;
	}

	/**
	 * The identifier and its type are separate fields; nothing ties them together or checks that
	 * both were set.
	 */
	public String getPidCd() {
		return pidCd;
	}

	public String getPidType() {
		return pidType;
	}

	public String getPostCode() {
		return postCode;
	}

	public String getProvince() {
		return province;
	}

	public String getSdkId() {
		return sdkId;
	}

	public String getSex() {
		return sex;
	}

	public String getStatus() {
		return status;
	}

	public String getTelFlag() {
		return telFlag;
	}

	public String getTell() {
		return tell;
	}

	/**
	 * This validCode is an ordinary field of this object and changes only through setValidCode.
	 */
	public String getValidCode() {
		return validCode;
	}

	public String getValidLevel() {
		return validLevel;
	}

	/**
	 * Each setter overwrites its field with the argument, null included, and returns this, so new
	 * UserInfo().setCnName(a).setCity(b) leaves both values on the one object.
	 */
	public UserInfo setActContact(String actContact) {
		this.actContact = actContact;
		return this;
	}

	public UserInfo setAddress(String address) {
		this.address = address;
		return this;
	}

	public UserInfo setApplyLevel(String applyLevel) {
		this.applyLevel = applyLevel;
		return this;
	}

	public UserInfo setBirthDate(String birthDate) {
		this.birthDate = birthDate;
		return this;
	}

	public UserInfo setBrhNo(String brhNo) {
		this.brhNo = brhNo;
		return this;
	}

	public UserInfo setBussType(String bussType) {
		this.bussType = bussType;
		return this;
	}

	public UserInfo setCell(String cell) {
		this.cell = cell;
		return this;
	}

	public UserInfo setCellFlag(String cellFlag) {
		this.cellFlag = cellFlag;
		return this;
	}

	public UserInfo setChild(String child) {
		this.child = child;
		return this;
	}

	public UserInfo setCity(String city) {
		this.city = city;
		return this;
	}

	public UserInfo setCnName(String cnName) {
		this.cnName = cnName;
		return this;
	}

	/**
	 * Setting customerId does not touch extUserId or sdkId; the three identifiers are stored
	 * independently.
	 */
	public UserInfo setCustomerId(String customerId) {
		this.customerId = customerId;
		return this;
	}

	public UserInfo setCustomerLev(String customerLev) {
		this.customerLev = customerLev;
		return this;
	}

	public UserInfo setCustomerType(String customerType) {
		this.customerType = customerType;
		return this;
	}

	public UserInfo setEduLevel(String eduLevel) {
		this.eduLevel = eduLevel;
		return this;
	}

	public UserInfo setEmail(String email) {
		this.email = email;
		return this;
	}

	public UserInfo setEmailFlag(String emailFlag) {
		this.emailFlag = emailFlag;
		return this;
	}

	public UserInfo setEnName(String enName) {
		this.enName = enName;
		return this;
	}

	public UserInfo setExtUserId(String extUserId) {
		this.extUserId = extUserId;
		return this;
	}

	public UserInfo setFamilyIncome(String familyIncome) {
		this.familyIncome = familyIncome;
		return this;
	}

	public UserInfo setFax(String fax) {
		this.fax = fax;
		return this;
	}

	public UserInfo setFlag(String flag) {
		this.flag = flag;
		return this;
	}

	public UserInfo setHealth(String health) {
		this.health = health;
		return this;
	}

	/**
	 * Unlike the other setters this returns void. In a chain such as info.setSex(s).setIsAuth(x)
	 * it must come last, and any further setter call needs a new statement on info.
	 */
	public void setIsAuth(String isAuth) {
		this.isAuth = isAuth;
	}

	public UserInfo setLawName(String lawName) {
		this.lawName = lawName;
		return this;
	}

	public UserInfo setLawPid(String lawPid) {
		this.lawPid = lawPid;
		return this;
	}

	public UserInfo setLawPidDt(String lawPidDt) {
		this.lawPidDt = lawPidDt;
		return this;
	}

	public UserInfo setMailFlag(String mailFlag) {
		this.mailFlag = mailFlag;
		return this;
	}

	public UserInfo setMaritalStatus(String maritalStatus) {
		this.maritalStatus = maritalStatus;
		return this;
	}

	public UserInfo setNationatity(String nationatity) {
		this.nationatity = nationatity;
		return this;
	}

	public UserInfo setPerIncome(String perIncome) {
		this.perIncome = perIncome;
		return this;
	}

	public UserInfo setPidCd(String pidCd) {
		this.pidCd = pidCd;
		return this;
	}

	public UserInfo setPidType(String pidType) {
		this.pidType = pidType;
		return this;
	}

	/**
	 * Values are kept exactly as passed, so a post code such as "01234" stays text with its
	 * leading zero.
	 */
	public UserInfo setPostCode(String postCode) {
		this.postCode = postCode;
		return this;
	}

	public UserInfo setProvince(String province) {
		this.province = province;
		return this;
	}

	public UserInfo setSdkId(String sdkId) {
		this.sdkId = sdkId;
		return this;
	}

	public UserInfo setSex(String sex) {
		this.sex = sex;
		return this;
	}

	public UserInfo setStatus(String status) {
		this.status = status;
		return this;
	}

	public UserInfo setTelFlag(String telFlag) {
		this.telFlag = telFlag;
		return this;
	}

	public UserInfo setTell(String tell) {
		this.tell = tell;
		return this;
	}

	public UserInfo setValidCode(String validCode) {
		this.validCode = validCode;
		return this;
	}

	/**
	 * None of the setters synchronize, so an instance filled on one thread and read on another
	 * relies on the caller to pass it between threads safely.
	 */
	public UserInfo setValidLevel(String validLevel) {
		this.validLevel = validLevel;
		return this;
	}

   
}
