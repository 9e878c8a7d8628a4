/*
 * Holds one ticket's barcode, validity window, area and company ids, and product details, with an
 * optional icon image. The constructor turns the image into a Base64 PNG string, and getIcon
 * decodes it back to a Bitmap each time it is called. Keeping the image as a string matters
 * because Bitmap does not implement Serializable, while the ticket does. The nested Builder
 * collects the optional fields through chained setters. Its build method then takes the barcode,
 * area id and company id list and calls the constructor.
 */
package com.evberel.mobileflow_plugin.object;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class MobileFlowTicket implements Serializable {

  public Date validFrom;
  public Date validTo;
  public String psnr;
  public String validAreaId;
  public String productName;
  public String validAreaName;
  /**
   * Base64 text of a PNG, or null when no image was given; call getIcon to read it back as a
   * Bitmap.
   */
  public String icon;
  public String barcode;
  public List<String> validInCompanyIds;

  public MobileFlowTicket(List<String> validInCompanyIds,
      String validAreaId,
      String barcode,
      Date validFrom,
      Date validTo,
      String psnr,
      String productName,
      String validAreaName,
      Bitmap image) {
    this.validInCompanyIds = validInCompanyIds;
    this.barcode = barcode;
    this.validFrom = validFrom;
    this.validTo = validTo;
    this.validAreaId = validAreaId;
    this.psnr = psnr;
    this.productName = productName;
    this.validAreaName = validAreaName;
    this.icon = encodeBase64(image);
  }

  /**
   * Only the text after the first comma is decoded, so a prefix such as a data-URI header is
   * skipped. A string with no comma gives indexOf -1, so substring(0) keeps it whole, and that is
   * the form encodeBase64 produces.
   */
  private Bitmap decodeBase64(String image) {
    // no icon was given when the ticket was built
    if (image == null) {
      return null;
    }
    String image1 = image.substring(image.indexOf(",") + 1);
    byte[] bytes = Base64.decode(image1, Base64.DEFAULT);
    // Returns null if the bytes do not form an image that BitmapFactory can read.
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
  }

  /**
   * A null bitmap gives null, so a ticket built without an icon keeps icon null and getIcon
   * returns null.
   */
  private String encodeBase64(Bitmap icon) {
    if (icon != null) {
      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
      // PNG is lossless, so the quality value 100 has no effect on the output.
      icon.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
      byte[] byteArray = byteArrayOutputStream.toByteArray();
      // The DEFAULT flag wraps lines with newlines, and Base64.decode with DEFAULT accepts them.
      return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }
    return null;
  }

  public String getBarcode() {
    return barcode;
  }

  /**
   * Decodes on every call, so each call returns a new Bitmap object rather than a cached one.
   */
  public Bitmap getIcon() {
    return decodeBase64(icon);
  }

  public String getProductName() {
    return productName;
  }

  public String getPsnr() {
    return psnr;
  }

  public String getValidAreaId() {
    return validAreaId;
  }

  public String getValidAreaName() {
    return validAreaName;
  }

  public Date getValidFrom() {
    return validFrom;
  }

  public List<String> getValidInCompanyIds() {
    return validInCompanyIds;
  }

  public Date getValidTo() {
    return validTo;
  }

  public void setValidFrom(Date validFrom) {
    this.validFrom = validFrom;
  }

  public void setValidTo(Date validTo) {
    this.validTo = validTo;
  }

  public static class Builder {
    public Date validFrom;
    public Date validTo;
    public String psnr;
    public String productName;
    public String validAreaName;
    public Bitmap icon;

    /**
     * These three values are passed only here; any builder field left unset reaches the ticket as
     * null.
     */
    public MobileFlowTicket build(String barcode, String validAreaId, List<String> validInCompanyIds) {
      return new MobileFlowTicket(validInCompanyIds,
          validAreaId,
          barcode,
          validFrom,
          validTo,
          psnr,
          productName,
          validAreaName,
          icon);
    }

    public Builder icon(Bitmap icon) {
      this.icon = icon;
      return this;
    }

    public Builder productName(String productName) {
      this.productName = productName;
      return this;
    }

    public Builder psnr(String psnr) {
      this.psnr = psnr;
      return this;
    }

    public Builder validAreaName(String validAreaName) {
      this.validAreaName = validAreaName;
      return this;
    }

    public Builder validFrom(Date validFrom) {
      this.validFrom = validFrom;
      return this;
    }

    public Builder validTo(Date validTo) {
      this.validTo = validTo;
      return this;
    }

  }
}
