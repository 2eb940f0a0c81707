package com.selratro.pos.entities.enums;

import com.selratro.bytes.HexUtils;

import java.util.List;

public class PosTerminalContains {
    private final String TAG = "PosTerminalContains";
    private String cityCode;
    private String termCode;
    private String cardCode;

    private List<String> cityBlankList;

    public String getCardCode() {
        return cardCode;
    }

    public List<String> getCityBlankList() {
        return cityBlankList;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getTermCode() {
        return termCode;
    }

    /**
     * Output: [0] the cityCode length, then cityCode, a termCode length byte, termCode, a cardCode length
     * byte, cardCode, the list count as a little-endian short, and the list entries. Size = city +
     * term + card + 4 * count + 5. Example: 4-, 8- and 4-byte codes with 2 entries give 29 bytes.
     * A null list throws NullPointerException. An empty list writes a count of 0 and no entries.
     */
    public byte[] prepareByteData() {
        StringBuilder sb = new StringBuilder();
        for (String cityBlank : cityBlankList) {
            sb.append(cityBlank);
        }
        String appendCityBlankList = sb.toString();

        // getBytes() uses the platform default charset, and the lengths below are byte counts in
        // that charset.
        byte[] cityCodeBytes = cityCode.getBytes();
        byte[] termCodeBytes = termCode.getBytes();
        byte[] cardCodeBytes = cardCode.getBytes();
        // Each length is written as a single byte.
        byte cityCodeLength = (byte)cityCodeBytes.length;
        byte termCodeLength = (byte)termCodeBytes.length;
        byte cardCodeLength = (byte)cardCodeBytes.length;
        short cityBlankListLength = (short)cityBlankList.size();
        // Byte 0 holds the cityCode length; the first copy pre-increments this to 1.
        int readPosition = 0;

        // 长度 = 前置1字节 + cityCode + termCode长度字节 + termCode + cardCode长度字节 + cardCode
        // + 名单数量(short) + 名单(每项4字节)
        byte[] data = new byte[cityCodeLength + 1 + termCodeLength + cardCodeLength + cityBlankListLength * 4 + 4];
        // citycode
        data[0] = cityCodeLength;
        System.arraycopy(cityCodeBytes, 0, data, ++readPosition,cityCodeLength);

        //termCode
        data[readPosition + cityCodeLength] = termCodeLength;
        System.arraycopy(termCodeBytes, 0, data, readPosition + cityCodeLength + 1, termCodeLength);

        //cardCode
        int cardLengthPosition = readPosition + cityCodeLength + 1 + termCodeLength;
        data[cardLengthPosition] = cardCodeLength;
        System.arraycopy(cardCodeBytes, 0, data, cardLengthPosition + 1, cardCodeLength);

        int cityBlankListLengthPosition = cardLengthPosition + 1 + cardCodeLength;
        // list
        HexUtils.setShortLittleEndian(data, cityBlankListLength, cityBlankListLengthPosition);
        // Copies exactly 4 bytes per entry, so the concatenated entries must encode to at least 4
        // * count bytes, or arraycopy throws.
        System.arraycopy(appendCityBlankList.getBytes(), 0, data, cityBlankListLengthPosition + 2, cityBlankListLength * 4);

        System.out.println(TAG + "init data in hex:\t" + HexUtils.toHexString(data));
        return data;
    }


    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public void setCityBlankList(List<String> cityBlankList) {
        this.cityBlankList = cityBlankList;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setTermCode(String termCode) {
        this.termCode = termCode;
    }

    public PosTerminalContains(String cityCode, String termCode, String cardCode, List<String> cityBlankList) {
        this.cityCode = cityCode;
        this.termCode = termCode;
        this.cardCode = cardCode;
        this.cityBlankList = cityBlankList;
    }

    public PosTerminalContains() {
    }
}
