/*
 * Bundles the parts of one log record: phone details plus any mix of ticket, event and passage
 * details. Each constructor fills a subset of the four fields and leaves the rest null. Setters
 * can fill or replace any part afterwards, and toString prints all four parts whether or not they
 * are set.
 */
package com.evberel.mobileflow_plugin.object.dto;

public class LogDto {
  public PhoneDto phoneDto;
  public TicketDto ticketDto;
  public EventDto eventDto;
  public PassageDto passageDto;

  public LogDto() {
  }

  /**
   * Phone and event only; the ticket and passage parts stay null.
   */
  public LogDto(PhoneDto phoneDto, EventDto eventDto) {
    this.eventDto = eventDto;
    this.phoneDto = phoneDto;
  }

  /**
   * Phone and passage only; the ticket and event parts stay null.
   */
  public LogDto(PhoneDto phoneDto, PassageDto passageDto) {
    this.phoneDto = phoneDto;
    this.ticketDto = ticketDto;
    this.passageDto = passageDto;
  }

  public LogDto(PhoneDto phoneDto, PassageDto passageDto, EventDto eventDto) {
    this.phoneDto = phoneDto;
    this.eventDto = eventDto;
    this.passageDto = passageDto;
  }

  public LogDto(PhoneDto phoneDto, TicketDto ticketDto) {
    this.phoneDto = phoneDto;
    this.ticketDto = ticketDto;
  }

  public LogDto(PhoneDto phoneDto, TicketDto ticketDto, EventDto eventDto) {
    this.phoneDto = phoneDto;
    this.ticketDto = ticketDto;
    this.eventDto = eventDto;
  }

  public LogDto(PhoneDto phoneDto, TicketDto ticketDto, PassageDto passageDto) {
    this.phoneDto = phoneDto;
    this.ticketDto = ticketDto;
    this.passageDto = passageDto;
  }

  /**
   * The only constructor that sets all four parts.
   */
  public LogDto(PhoneDto phoneDto, TicketDto ticketDto, PassageDto passageDto, EventDto eventDto) {
    this.phoneDto = phoneDto;
    this.passageDto = passageDto;
    this.ticketDto = ticketDto;
    this.eventDto = eventDto;
  }

  public EventDto getEventDto() {
    return eventDto;
  }

  public PassageDto getPassageDto() {
    return passageDto;
  }

  public PhoneDto getPhoneDto() {
    return phoneDto;
  }

  public TicketDto getTicketDto() {
    return ticketDto;
  }

  public void setEventDto(EventDto eventDto) {
    this.eventDto = eventDto;
  }

  public void setPassageDto(PassageDto passageDto) {
    this.passageDto = passageDto;
  }

  public void setPhoneDto(PhoneDto phoneDto) {
    this.phoneDto = phoneDto;
  }

  public void setTicketDto(TicketDto ticketDto) {
    this.ticketDto = ticketDto;
  }

  @Override
  public String toString() {
    // Each part goes on its own line after a header. String concatenation prints a missing part as
    // the word null, so the layout keeps four part lines whichever parts are set.
    return "\n#LogDto:\n " + phoneDto + "\n" + ticketDto + "\n" + passageDto + "\n" + eventDto;
  }
}
