/*
 * Carries the ticket details a log record reports: a ticket id, product name, psnr, validity
 * bounds, company ids and a download time. The validity bounds are long values here, not the Date
 * values MobileFlowTicket uses. downloadTimestamp is set only by the seven-argument constructor
 * and has no getter or setter. In every other constructor it stays 0.
 */
package com.evberel.mobileflow_plugin.object.dto;

import java.util.List;

public class TicketDto {

  public long validUntil;
  public long validFrom;
  public long downloadTimestamp;
  public List<String> validInCompanyIds;
  public String productName;
  public String psnr;
  public String ticketId;

  public TicketDto() {
  }

  /**
   * Only the id is set; every other field stays at its default of null or 0.
   */
  public TicketDto(String ticketId) {
    this.ticketId = ticketId;
  }

  public TicketDto(String ticketId, String productName, String psnr, long validFrom, long validUntil, List<String> validInCompanyIds) {
    this.ticketId = ticketId;
    this.productName = productName;
    this.psnr = psnr;
    this.validFrom = validFrom;
    this.validUntil = validUntil;
    this.validInCompanyIds = validInCompanyIds;
  }

  /**
   * Same as the six-argument form, plus downloadTimestamp.
   */
  public TicketDto(String ticketId, String productName, String psnr, long validFrom, long validUntil, List<String> validInCompanyIds, long downloadTimestamp) {
    this.ticketId = ticketId;
    this.productName = productName;
    this.psnr = psnr;
    this.validFrom = validFrom;
    this.validUntil = validUntil;
    this.validInCompanyIds = validInCompanyIds;
    this.downloadTimestamp = downloadTimestamp;
  }

  public String getProductName() {
    return productName;
  }

  public String getPsnr() {
    return psnr;
  }

  public String getTicketId() {
    return ticketId;
  }

  public long getValidFrom() {
    return validFrom;
  }

  public List<String> getValidInCompanyIds() {
    return validInCompanyIds;
  }

  public long getValidUntil() {
    return validUntil;
  }

  public void setProductName(String productName) {

  }

  public void setPsnr(String psnr) {
    this.psnr = psnr;
  }

  public void setTicketId(String ticketId) {
    this.ticketId = ticketId;
  }

  public void setValidFrom(long validFrom) {
    this.validFrom = validFrom;
  }

  public void setValidInCompanyIds(List<String> validInCompanyIds) {
    this.validInCompanyIds = validInCompanyIds;
  }

  public void setValidUntil(long validUntil) {
    this.validUntil = validUntil;
  }

  @Override
  public String toString() {
    // downloadTimestamp is not printed, and the company id list prints through List.toString.
    return "- Ticket:\t" + "ticketId:\t" + ticketId +
        "\tproductName:\t" + productName +
        "\tpsnr\t" + psnr +
        "\tvalidFrom:\t" + validFrom +
        "\tvalidUntil:\t" + validUntil +
        "\tvalidInCompanyIds:\t" + validInCompanyIds;
  }
}
