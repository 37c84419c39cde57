package com;

import java.io.Serializable;
import java.util.Date;

public class UserPaper implements Serializable{
	private static final long serialVersionUID = 3978426922982520372L;
	private long PURCHASE_ID;
	private long RUNNING_NO;
	private Date PURCHASE_DATE;
	private long PRODUCT_ID;
	private long LANGUAGE_ID;
	private long QUANTITY;
	private String REG_NAME;
	private String ADDITIONAL1;
	private String ADDITIONAL2;
	private String RESELLER;
	private String LASTNAME;
	private String FIRSTNAME;
	private String COMPANY;
	private String EMAIL;
	private String PHONE;
	private String FAX;
	private String STREET;
	private String ZIP;
	private String CITY;
	private String STATE;
	private String COUNTRY;
	/**
	 * @return Returns the aDDITIONAL1.
	 */
	public String getADDITIONAL1() {
		return ADDITIONAL1;
	}
	/**
	 * @param additional1 The aDDITIONAL1 to set.
	 */
	public void setADDITIONAL1(String additional1) {
		ADDITIONAL1 = additional1;
	}
	/**
	 * @return Returns the aDDITIONAL2.
	 */
	public String getADDITIONAL2() {
		return ADDITIONAL2;
	}
	/**
	 * @param additional2 The aDDITIONAL2 to set.
	 */
	public void setADDITIONAL2(String additional2) {
		ADDITIONAL2 = additional2;
	}
	/**
	 * @return Returns the cITY.
	 */
	public String getCITY() {
		return CITY;
	}
	/**
	 * @param city The cITY to set.
	 */
	public void setCITY(String city) {
		CITY = city;
	}
	/**
	 * @return Returns the cOMPANY.
	 */
	public String getCOMPANY() {
		return COMPANY;
	}
	/**
	 * @param company The cOMPANY to set.
	 */
	public void setCOMPANY(String company) {
		COMPANY = company;
	}
	/**
	 * @return Returns the cOUNTRY.
	 */
	public String getCOUNTRY() {
		return COUNTRY;
	}
	/**
	 * @param country The cOUNTRY to set.
	 */
	public void setCOUNTRY(String country) {
		COUNTRY = country;
	}
	/**
	 * @return Returns the eMAIL.
	 */
	public String getEMAIL() {
		return EMAIL;
	}
	/**
	 * @param email The eMAIL to set.
	 */
	public void setEMAIL(String email) {
		EMAIL = email;
	}
	/**
	 * @return Returns the fAX.
	 */
	public String getFAX() {
		return FAX;
	}
	/**
	 * @param fax The fAX to set.
	 */
	public void setFAX(String fax) {
		FAX = fax;
	}
	/**
	 * @return Returns the fIRSTNAME.
	 */
	public String getFIRSTNAME() {
		return FIRSTNAME;
	}
	/**
	 * @param firstname The fIRSTNAME to set.
	 */
	public void setFIRSTNAME(String firstname) {
		FIRSTNAME = firstname;
	}
	/**
	 * @return Returns the lANGUAGE_ID.
	 */
	public long getLANGUAGE_ID() {
		return LANGUAGE_ID;
	}
	/**
	 * @param language_id The lANGUAGE_ID to set.
	 */
	public void setLANGUAGE_ID(long language_id) {
		LANGUAGE_ID = language_id;
	}
	/**
	 * @return Returns the lASTNAME.
	 */
	public String getLASTNAME() {
		return LASTNAME;
	}
	/**
	 * @param lastname The lASTNAME to set.
	 */
	public void setLASTNAME(String lastname) {
		LASTNAME = lastname;
	}
	/**
	 * @return Returns the pHONE.
	 */
	public String getPHONE() {
		return PHONE;
	}
	/**
	 * @param phone The pHONE to set.
	 */
	public void setPHONE(String phone) {
		PHONE = phone;
	}
	/**
	 * @return Returns the pRODUCT_ID.
	 */
	public long getPRODUCT_ID() {
		return PRODUCT_ID;
	}
	/**
	 * @param product_id The pRODUCT_ID to set.
	 */
	public void setPRODUCT_ID(long product_id) {
		PRODUCT_ID = product_id;
	}
	/**
	 * @return Returns the pURCHASE_DATE.
	 */
	public Date getPURCHASE_DATE() {
		return PURCHASE_DATE;
	}
	/**
	 * @param purchase_date The pURCHASE_DATE to set.
	 */
	public void setPURCHASE_DATE(Date purchase_date) {
		PURCHASE_DATE = purchase_date;
	}
	/**	
	 * @return Returns the pURCHASE_ID.
	 */
	public long getPURCHASE_ID() {
		return PURCHASE_ID;
	}
	/**
	 * @param purchase_id The pURCHASE_ID to set.
	 */
	public void setPURCHASE_ID(long purchase_id) {
		PURCHASE_ID = purchase_id;
	}
	/**
	 * @return Returns the qUANTITY.
	 */
	public long getQUANTITY() {
		return QUANTITY;
	}
	/**
	 * @param quantity The qUANTITY to set.
	 */
	public void setQUANTITY(long quantity) {
		QUANTITY = quantity;
	}
	/**
	 * @return Returns the rEG_NAME.
	 */
	public String getREG_NAME() {
		return REG_NAME;
	}
	/**
	 * @param reg_name The rEG_NAME to set.
	 */
	public void setREG_NAME(String reg_name) {
		REG_NAME = reg_name;
	}
	/**
	 * @return Returns the rESELLER.
	 */
	public String getRESELLER() {
		return RESELLER;
	}
	/**
	 * @param reseller The rESELLER to set.
	 */
	public void setRESELLER(String reseller) {
		RESELLER = reseller;
	}
	/**
	 * @return Returns the rUNNING_NO.
	 */
	public long getRUNNING_NO() {
		return RUNNING_NO;
	}
	/**
	 * @param running_no The rUNNING_NO to set.
	 */
	public void setRUNNING_NO(long running_no) {
		RUNNING_NO = running_no;
	}
	/**
	 * @return Returns the sTATE.
	 */
	public String getSTATE() {
		return STATE;
	}
	/**
	 * @param state The sTATE to set.
	 */
	public void setSTATE(String state) {
		STATE = state;
	}
	/**
	 * @return Returns the sTREET.
	 */
	public String getSTREET() {
		return STREET;
	}
	/**
	 * @param street The sTREET to set.
	 */
	public void setSTREET(String street) {
		STREET = street;
	}
	/**
	 * @return Returns the zIP.
	 */
	public String getZIP() {
		return ZIP;
	}
	/**
	 * @param zip The zIP to set.
	 */
	public void setZIP(String zip) {
		ZIP = zip;
	}
	

}
