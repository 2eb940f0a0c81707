/*
 * Maps company type numbers 1 and 2 to producer and non-producer companies, returning null for any
 * other number.
 */
package com.selratro.jzsy.enums;

public enum CompanyType{
    PRODUCER_COMPANY(1,"生产企业"),
    SERVICE_COMPANY(2,"非生产企业");

    int typeNum;
    String typeName;

    CompanyType(int typeNum, String typeName) {
        this.typeNum = typeNum;
        this.typeName = typeName;
    }

    /**
     * A null or non-numeric string makes Integer.parseInt throw NumberFormatException.
     */
    public static CompanyType trans(String companyType){
        return trans(Integer.parseInt(companyType));
    }

    public static CompanyType trans(int companyType){
        switch (companyType){
            case 1 :
                return PRODUCER_COMPANY;
            case 2 :
                return SERVICE_COMPANY;
            default :
                return null;
        }
    }
}
