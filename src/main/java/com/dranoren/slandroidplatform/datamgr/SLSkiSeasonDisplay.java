/*
 * Builds ski statistics from the groups stored through SLSkiSeasonMgr, and sorted lists of days,
 * lifts and trails from them. The generateSeasonFilterList methods produce date ranges.
 * generateSeasonDataFromFilter queries groups in one range, keeps those whose resort matches the
 * filter's summer and hemisphere flags, and copies each group with its completed objects and
 * companions into SLSkiSeasonGroup, SLSkiSeasonObject and SLSkiSeasonPerson while summing totals.
 * The day and list methods regroup that copied data in memory and sort it with local comparators.
 * Timestamps are handled as "year-month-day hour:minute:second" strings that are compared as text.
 * The singleton's mergeGroupsIntoOneDay flag changes how groups are turned into days.
 */
package com.dranoren.slandroidplatform.datamgr;

import android.graphics.Bitmap;

import com.dranoren.slandroidplatform.R;
import com.dranoren.slandroidplatform.SLAndroidPlatform;
import com.dranoren.slandroidplatform.modelForDB.SkiCompleted;
import com.dranoren.slandroidplatform.modelForDB.SkiGroup;
import com.dranoren.slandroidplatform.modelForDB.SkiPerson;
import com.dranoren.slandroidplatform.skiinfo.SLResortList;
import com.dranoren.slandroidplatform.skiinfo.SLResortListEntry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

//
// SLSkiSeasonDisplay
//
// This handles filtering and sorting the season amongst various resorts.
// You can filter by a guid for a resort or sort by various
// filters... i.e. max speed.  All the lists generated here are various
// list implementations of SLSkiSeason data.
//
// Object types: 1 is a lift; 2, 7, 8 and 10 count as trails.
// Difficulties: 1 beginner, 2 intermediate, 3 advanced, 4 expert, 5 terrain.
//
public class SLSkiSeasonDisplay {

	/**
	 * Created on the first getInstance call and kept for the life of the process, so
	 * mergeGroupsIntoOneDay is shared by every caller.
	 */
	private static SLSkiSeasonDisplay smpInstance;
	/**
	 * Read only by internalDayArrayFromSeason. When false, each group becomes its own day entry.
	 * When true, groups at the same resort on the same resort-local date are summed into one
	 * entry.
	 */
	public boolean mergeGroupsIntoOneDay = false;
	
	/**
	 * Creates the instance lazily on first use. The check and the assignment are not synchronized.
	 */
	public static SLSkiSeasonDisplay getInstance() {
		if (smpInstance == null)
			smpInstance = new SLSkiSeasonDisplay();
		return smpInstance;
	}
	
	// Method below are for generating filter lists
	public ArrayList<SLSkiSeasonFilter> generateSeasonFilterList() {
		// An empty resort guid fails the non-empty test in the guid checks below, so groups from
		// every resort are considered.
		return generateSeasonFilterListFromResortGuid("");
	}
	
	public ArrayList<SLSkiSeasonFilter> generateSeasonFilterListFromResortGuid(String resortGuid) {
		// Both flags false selects only resorts that are neither summer nor southern hemisphere,
		// which gives October to September seasons.
		return generateSeasonFilterListWithFiltersFromResortGuid(false, false, resortGuid);
	}
	
	/**
	 * Restricts by season kind only, with an empty guid so no single resort is required.
	 */
	public ArrayList<SLSkiSeasonFilter> generateSeasonFilterListWithFilters(boolean summerResort, boolean southernHemisphereResort) {
		return generateSeasonFilterListWithFiltersFromResortGuid(summerResort, southernHemisphereResort, "");
	}
	
	/**
	 * The current season is added first, so the list is never empty. Each group whose resort
	 * passes the flag and guid checks adds a new season filter only if its created date lies in no
	 * filter already listed. For example, groups on 2023-11-05 and 2024-02-10 at a northern winter
	 * resort both fall in 2023-2024 and yield one filter. An "All" filter spanning every season is
	 * added once there are two or more, and the list is then sorted.
	 */
	public ArrayList<SLSkiSeasonFilter> generateSeasonFilterListWithFiltersFromResortGuid(boolean summerResort, boolean southernHemisphereResort, String resortGuid) {
		// Every entry is a whole-season range, so one filter covers all later groups from the same
		// season.
		ArrayList<SLSkiSeasonFilter> arrayFilter = new ArrayList<SLSkiSeasonFilter>();
		
		// Get all the groups
		List<SkiGroup> allGroups = SLSkiSeasonMgr.getInstance().getAllGroupsFromDBWithoutSubEntitiesWithFilters(resortGuid);
		
		// Current season (so that at least it exists in the list)
		SLSkiSeasonFilter seasonFilter = SLSkiSeasonFilter.currentSeasonInstanceWithFilters(summerResort, southernHemisphereResort);
		// Added before the loop so that groups from the current season match it and do not create
		// a duplicate entry.
		arrayFilter.add(seasonFilter);
		
		// Make the list of years based on the current groups
		SLResortListEntry entryLastGood = null;
		// entryLastGood caches the last resort entry looked up. A new lookup happens only when the
		// resort guid changes, so a run of groups from one resort costs one lookup.
		for (SkiGroup group : allGroups) {
			// Make sure this is a resort we can display based on summer flag
			// and resort guid (if passed in).
			if (entryLastGood == null || !entryLastGood.guid.isEqual(group.guidResort()))
				entryLastGood = SLResortList.getInstance().getResortByGuid(group.guidResort());
			// A group whose resort is not found in SLResortList is skipped.
			boolean resortDisplayOkay = (entryLastGood != null);
			if (resortDisplayOkay)
				resortDisplayOkay &= (entryLastGood.resortData.summerResort == summerResort);
			if (resortDisplayOkay)
				resortDisplayOkay &= (entryLastGood.resortData.southernHemisphereResort == southernHemisphereResort);
			// This check applies only when a specific resort is requested. A null or empty guid,
			// or the out-of-resort guid, lets groups from every resort through.
			if ( (resortGuid != null) && (!resortGuid.isEmpty()) && !SLGuid.getOutofResortGuid().equalsIgnoreCase(resortGuid) && !group.guidResort().equalsIgnoreCase(resortGuid) )
				resortDisplayOkay = false;
				
			if (resortDisplayOkay) {
				boolean addToArray = true;
				// The created date stays a server-format string, so the range test below is a
				// plain text comparison.
				String createdDate = group.createdDate();
				// The loop continues over every filter even after a match. Because ranges are
				// exclusive at both ends, a group stamped exactly at a season boundary matches
				// none of them and starts a filter of its own.
				for (SLSkiSeasonFilter season : arrayFilter) {
					if (season.dateInFilter(createdDate))
						addToArray = false;
				}
				if (addToArray) {
					// The season for this group is built from its own timestamp with the same
					// flags, so its bounds follow the same October or calendar-year rule as the
					// current season.
					SLSkiSeasonFilter filter = SLSkiSeasonFilter.instanceFromTimeStampWithFilters(group.createdDate(), summerResort, southernHemisphereResort);
					arrayFilter.add(filter);
				}
			}
		}
		
		// If more than one entry, make an extra "All" entry
		if (arrayFilter.size() > 1) {
			// Start and end are fixed-width date strings, so text comparison finds the earliest
			// start and latest end.
			String startDate = arrayFilter.get(0).start;
			String endDate = arrayFilter.get(0).end;
			for (int index = 1; index < arrayFilter.size(); ++index) {
				// A positive result means the candidate start is earlier, so it replaces the
				// running minimum.
				int compareStart = startDate.compareTo(arrayFilter.get(index).start);
				if (compareStart > 0)
					startDate = arrayFilter.get(index).start;
				// A negative result means the candidate end is later, so it replaces the running
				// maximum.
				int compareEnd = endDate.compareTo(arrayFilter.get(index).end);
				if (compareEnd < 0)
					endDate = arrayFilter.get(index).end;
			}
			// For example, with seasons 2022-2023 and 2024-2025, start is 2022-10-01 and end is
			// 2025-09-30. That gives startYear 2022 and endYear 2025, so yearName is "2022-2025".
			int startYear = SLSkiSeasonFilter.yearFromDate(startDate);
			int endYear = SLSkiSeasonFilter.yearFromDate(endDate);
			seasonFilter = new SLSkiSeasonFilter();
			// The label is the localized R.string.all text followed by the year span in
			// parentheses.
			seasonFilter.name = SLAndroidPlatform.getApplication().getString(R.string.all) + " (" + startYear + "-" + endYear + ")";
			seasonFilter.yearName = startYear + "-" + endYear;
			seasonFilter.start = startDate;
			seasonFilter.end = endDate;
			seasonFilter.summerSeason = summerResort;
			seasonFilter.southernHemisphereSeason = southernHemisphereResort;
			// allSeasons makes sortFilterList place this entry ahead of the current season.
			seasonFilter.allSeasons = true;
			arrayFilter.add(seasonFilter);
		}
		
		// Order so that current is first
		arrayFilter = SLSkiSeasonFilter.sortFilterList(arrayFilter);
		
		// Return that filter array
		return arrayFilter;
	}
	
	// This is a class that represents a season.  You get a season from the
	// filter list above.
	public static class SLSkiSeasonData implements Serializable {
		/**
		 * Count of distinct resort-local date strings across the kept groups. A date is counted
		 * once even when groups on it are at different resorts.
		 */
		public int numDays;
		/**
		 * Count of distinct resort guids among the kept groups.
		 */
		public int numResorts;
		/**
		 * Counts completions of type 1.
		 */
		public int numLifts;
		/**
		 * Counts completions of types 2, 7, 8 and 10. Other types are counted in neither this nor
		 * numLifts.
		 */
		public int numTrails;
		/**
		 * Sum of each kept group's duration() value.
		 */
		public float durationHours;
		public float linearDistanceMiles;
		public float verticalDistanceFeet;
		/**
		 * Largest group maxSpeed seen, narrowed to float. It stays 0 when there are no groups.
		 */
		public float maxSpeedMPH;
		/**
		 * The difficulty counters only count trail-type completions, and only for difficulties 1
		 * to 5.
		 */
		public int numBeginner;
		public int numIntermediate;
		public int numAdvanced;
		public int numExpert;
		public int numTerrain;
		
		// These are flattened arrays
		public ArrayList<SLSkiSeasonGroup> skiSeasonGroups;
		
		/**
		 * The list starts empty rather than null, so loops over it run without a null check when
		 * no group matched.
		 */
		public SLSkiSeasonData() {
			skiSeasonGroups = new ArrayList<SLSkiSeasonGroup>();
		}
	}
	
	//
	// This generates off the filter array above and retrieves aggregates for
	// that current season
	//
	public SLSkiSeasonData generateSeasonDataFromFilter(SLSkiSeasonFilter filter) {
		// An empty guid means no single-resort restriction.
		return generateSeasonDataFromFilterFromResortGuid(filter, "");
	}
	
	/**
	 * Queries groups in the filter's range, then checks each one again against the filter's
	 * exclusive bounds, the optional resort guid, and the resort's summer and hemisphere flags.
	 * Each kept group is copied with every completion as its own object (numTimes 1). Companions
	 * are merged within that group only, and the local user is excluded. Totals and maxima are
	 * added to data. numDays and numResorts are taken from the set and map sizes at the end.
	 */
	public SLSkiSeasonData generateSeasonDataFromFilterFromResortGuid(SLSkiSeasonFilter filter, String resortGuid) {
		SLSkiSeasonData data = new SLSkiSeasonData();
		
		// Get all the groups
		List<SkiGroup> allGroups = SLSkiSeasonMgr.getInstance().getAllGroupsFromDBWithFilters(filter.start, filter.end, resortGuid);
		// Set of the various days in dates
		HashMap<String, Integer> mapResorts = new HashMap<String, Integer>();
		// Holds day strings in each group's resort time zone. A group late in the evening at one
		// resort is therefore filed under that resort's local date rather than the server date.
		Set<String> setDays = new HashSet<String>();
		
		// Filter by date
		SLResortListEntry entryLastGood = null;
		// entryLastGood is cached per resort guid, as in the filter-list method.
		for (SkiGroup group : allGroups) {
			// Check season
			boolean resortDisplayOkay = filter.dateInFilter(group.createdDate());
			// When a specific resort is requested, groups from any other resort are dropped here.
			if ( (resortGuid != null) && (!resortGuid.isEmpty()) && !SLGuid.getOutofResortGuid().equalsIgnoreCase(resortGuid) && !group.guidResort().equalsIgnoreCase(resortGuid) )
				resortDisplayOkay = false;
			if (resortDisplayOkay) {
				// Get the resort
				if (entryLastGood == null || !entryLastGood.guid.isEqual(group.guidResort()))
					entryLastGood = SLResortList.getInstance().getResortByGuid(group.guidResort());
				// If good, let's copy out all the data
				if (entryLastGood != null) {
					// continue drops the group completely: it is not copied and adds nothing to
					// the day set, the resort map or the totals.
					if (entryLastGood.resortData.summerResort != filter.summerSeason)
						continue;
					if (entryLastGood.resortData.southernHemisphereResort != filter.southernHemisphereSeason)
						continue;
					// Make and add group
					SLSkiSeasonGroup groupSeason = new SLSkiSeasonGroup();
					// Copies only the scalar fields. The object and companion lists of the new
					// group start empty and are filled below.
					groupSeason.copySkiGroup(group);
					data.skiSeasonGroups.add(groupSeason);
					// Add resort
					if (mapResorts.containsKey(group.guidResort())) {
						// The value counts groups per resort, but only the map's size is used in
						// the result.
						Integer curValue = mapResorts.get(group.guidResort());
						mapResorts.put(group.guidResort(), curValue.intValue() + 1);
					} else {
						mapResorts.put(group.guidResort(), 1);
					}
					// Add day to set
					String dateResortSimple = SLTimeUtil.serverStringToResortTimeDaysPretty(group.createdDate(), entryLastGood.timezone);
					// Set semantics count each resort-local date once, no matter how many groups
					// fall on it.
					setDays.add(dateResortSimple);
					// Update stats
					data.durationHours += group.duration();
					data.linearDistanceMiles += group.linearDistance();
					data.verticalDistanceFeet += group.vertDistance();
					// Takes the highest group maximum rather than an average.
					if (group.maxSpeed() > data.maxSpeedMPH)
						data.maxSpeedMPH = (float)group.maxSpeed();
					
					// Add completed
					List<SkiCompleted> completedObjects = group.completedObjectsList;
					// A null list simply contributes no completions.
					if (completedObjects != null) {
						for (SkiCompleted skiCompleted : completedObjects) {
							// Statistics
							if (skiCompleted.type() == 1) {
								// Type 1 counts as a lift. Types 2, 7, 8 and 10 count as trails.
								// Any other type is copied below but counted in neither.
								data.numLifts += 1;
							} else if ((skiCompleted.type() == 2) || (skiCompleted.type() == 7) || (skiCompleted.type() == 8) || (skiCompleted.type() == 10)) {
								data.numTrails += 1;
								// A trail with a difficulty outside 1 to 5 still counts in
								// numTrails but in no difficulty bucket.
								if (skiCompleted.difficulty() == 1)
									data.numBeginner += 1;
								else if (skiCompleted.difficulty() == 2)
									data.numIntermediate += 1;
								else if (skiCompleted.difficulty() == 3)
									data.numAdvanced += 1;
								else if (skiCompleted.difficulty() == 4)
									data.numExpert += 1;
								else if (skiCompleted.difficulty() == 5)
									data.numTerrain += 1;
							}
							// Copy object
							SLSkiSeasonObject objectSeason = new SLSkiSeasonObject();
							// Each completion becomes its own object with numTimes 1. Repeats of
							// one trail are merged later by the list methods, not here.
							objectSeason.copySkiObject(skiCompleted, entryLastGood);
							groupSeason.skiSeasonObjects.add(objectSeason);
						}
					}
					
					// Person data
					List<SkiPerson> personObjects = group.personList;
					// A null person list adds no companions for this group.
					if (personObjects != null) {
						for (SkiPerson skiPerson : personObjects) {
							// Do not add user to list
							SLUser localUser = SLDataMgr.getInstance().userLocal;
							// The local user is skipped when any one of name, email or guid
							// matches, compared without case.
							if (localUser.firstName.equalsIgnoreCase(skiPerson.firstName()) && localUser.lastName.equalsIgnoreCase(skiPerson.lastName()))
								continue;
							// The email test runs even when the names differ, so a matching email
							// alone is enough.
							if (localUser.email.equalsIgnoreCase(skiPerson.email()))
								continue;
							if (localUser.guid.isEqual(skiPerson.guid()))
								continue;

							// See if we see that name already
							boolean addToArray = true;
							// Only this group's own list is searched. The same companion in two
							// groups therefore gets an entry in each, with numTimes counting
							// repeats inside one group.
							for (SLSkiSeasonPerson seasonPerson : groupSeason.skiSeasonPersons) {
								// A match on full name, email or guid in that order counts as the
								// same person. The first list entry that matches gets the
								// increment.
								if (skiPerson.firstName().equalsIgnoreCase(seasonPerson.firstName) && skiPerson.lastName().equalsIgnoreCase(seasonPerson.lastName)) {
									seasonPerson.numTimes += 1;
									addToArray = false;
									break;
								}
								if (skiPerson.email().equalsIgnoreCase(seasonPerson.email)) {
									seasonPerson.numTimes += 1;
									addToArray = false;
									break;
								}
								if (skiPerson.guid().equalsIgnoreCase(seasonPerson.guid)) {
									seasonPerson.numTimes += 1;
									addToArray = false;
									break;
								}
							}
							// If no name found add person to list
							if (addToArray) {
								SLSkiSeasonPerson seasonPerson = new SLSkiSeasonPerson();
								seasonPerson.firstName = skiPerson.firstName();
								seasonPerson.lastName = skiPerson.lastName();
								seasonPerson.email = skiPerson.email();
								seasonPerson.guid = skiPerson.guid();
								seasonPerson.numTimes = 1;
								// The image is fetched once per new companion entry. Repeat
								// sightings reuse the existing entry.
								seasonPerson.image = SLContactImageMgr.getInstance().retrieveContactImage("", seasonPerson.email, seasonPerson.firstName, seasonPerson.lastName);
								groupSeason.skiSeasonPersons.add(seasonPerson);
							}
						}
					}
				}
			}
		}
		// Save amount of days and resorts
		data.numDays = setDays.size();
		// Number of distinct resort guids, not the number of groups.
		data.numResorts = mapResorts.size();
		return data;
	}
	
	
	// This retrieves off of a date.
	//
	public static class SLSkiSeasonDay implements Serializable {
		/**
		 * Set from a group by generateRecentDayData and internalDayArrayFromSeason.
		 * generateDayDataFromResortGuid leaves it at the construction time.
		 */
		public Date created;
		/**
		 * Overwritten for each matching group, so it holds the resort of the last group added.
		 */
		public String resortName;
		public String resortGuid;
		
		public int numLifts;
		public int numTrails;
		public float durationHours;
		public float linearDistanceMiles;
		public float verticalDistanceFeet;
		public float maxSpeedMPH;
		public int numBeginner;
		public int numIntermediate;
		public int numAdvanced;
		public int numExpert;
		public int numTerrain;
		
		// These are flattened arrays
		public ArrayList<SLSkiSeasonPerson> skiSeasonPersons;
		/**
		 * Groups that belong to this day, each with its own objects and companions.
		 */
		public ArrayList<SLSkiSeasonGroup> skiSeasonGroups;
		
		/**
		 * Empty strings and lists let a day with no matching groups be returned and read without
		 * null checks.
		 */
		public SLSkiSeasonDay() {
			created = new Date();
			resortName = "";
			resortGuid = "";
			skiSeasonPersons = new ArrayList<SLSkiSeasonPerson>();
			skiSeasonGroups = new ArrayList<SLSkiSeasonGroup>();
		}
	}
	
	/**
	 * An empty guid means groups from every resort whose local date matches are included.
	 */
	public SLSkiSeasonDay generateDayData(Date date) {
		return generateDayDataFromResortGuid(date, "");
	}
	
	/**
	 * The target date is formatted in the time zone of the display resort, which is the requested
	 * resort or the first listed resort. Groups are fetched over a window of one day either side
	 * and then kept only when their own resort-local date string equals the target string.
	 * Companions are merged across the whole day. A new companion is added to both the current
	 * group's list and the day's list as one shared object.
	 */
	public SLSkiSeasonDay generateDayDataFromResortGuid(Date date, String resortGuid) {
		// Get the resort we are displaying
		SLResortListEntry resortDisplay;
		// Only a real resort guid selects a specific display resort. Null, empty or the
		// out-of-resort guid fall back to the first resort in the list.
		if ((resortGuid != null) && (!resortGuid.isEmpty()) && !SLGuid.getOutofResortGuid().equalsIgnoreCase(resortGuid)) {
			resortDisplay = SLResortList.getInstance().getResortByGuid(resortGuid);
			// An unknown guid also falls back to the first resort. An empty resort list makes
			// get(0) throw.
			if (resortDisplay == null)
				resortDisplay = SLResortList.getInstance().getListOfResorts().get(0);
		} else {
			resortDisplay = SLResortList.getInstance().getListOfResorts().get(0);
		}
		// This string is the day being matched. The same instant can give different dates in
		// different time zones.
		String dateResortSimple = SLTimeUtil.dateToResortTimeDaysPretty(date, resortDisplay.timezone);

		SLSkiSeasonDay day = new SLSkiSeasonDay();
		
		// Get all the groups
		Date datePrev = new Date(date.getTime() - (long)1000 * 60 * 60 * 24);
		Date dateNext = new Date(date.getTime() + (long)1000 * 60 * 60 * 24);
		// The wider window lets a group be fetched even if its server timestamp is on the
		// neighbouring server date while its resort-local date is the target day.
		String startString = SLTimeUtil.dateToServerString(datePrev);
		String endString = SLTimeUtil.dateToServerString(dateNext);
		List<SkiGroup> allGroups = SLSkiSeasonMgr.getInstance().getAllGroupsFromDBWithFilters(startString, endString, resortGuid);
		// Filter by date
		for (SkiGroup group : allGroups) {
			// Check season
			SLResortListEntry resortGroup = SLResortList.getInstance().getResortByGuid(group.guidResort());
			// Each group is dated in its own resort's time zone before comparison with the target
			// string.
			String dateResortGroup = SLTimeUtil.serverStringToResortTimeDaysPretty(group.createdDate(), resortGroup.timezone);
			boolean resortDisplayOkay = dateResortSimple.equalsIgnoreCase(dateResortGroup);
			if ( (resortGuid != null) && (!resortGuid.isEmpty()) && !SLGuid.getOutofResortGuid().equalsIgnoreCase(resortGuid) && !resortGuid.equalsIgnoreCase(group.guidResort()) )
				resortDisplayOkay = false;
			if (resortDisplayOkay) {
				// Overwritten by every matching group, so the last one decides the name and guid.
				day.resortName = resortGroup.name;
				day.resortGuid = resortGroup.guid.guid;
				// Make and add group
				SLSkiSeasonGroup groupSeason = new SLSkiSeasonGroup();
				groupSeason.copySkiGroup(group);
				// The group is added before its completions are copied. Objects added to
				// groupSeason later are therefore visible through the day.
				day.skiSeasonGroups.add(groupSeason);
				// Update stats
				day.durationHours += group.duration();
				day.linearDistanceMiles += group.linearDistance();
				day.verticalDistanceFeet += group.vertDistance();
				// Keeps the highest group maximum for the day.
				if (group.maxSpeed() > day.maxSpeedMPH)
					day.maxSpeedMPH = (float)group.maxSpeed();
				
				// Add completed
				for (SkiCompleted skiCompleted : SLSkiSeasonMgr.getInstance().getCompletedInSkiGroup(group)) {
					// Statistics
					if (skiCompleted.type() == 1) {
						// The same lift, trail and difficulty counting as the season method, using
						// getCompletedInSkiGroup instead of the group's loaded list.
						day.numLifts += 1;
					} else if ((skiCompleted.type() == 2) || (skiCompleted.type() == 7) || (skiCompleted.type() == 8) || (skiCompleted.type() == 10)) {
						day.numTrails += 1;
						if (skiCompleted.difficulty() == 1)
							day.numBeginner += 1;
						else if (skiCompleted.difficulty() == 2)
							day.numIntermediate += 1;
						else if (skiCompleted.difficulty() == 3)
							day.numAdvanced += 1;
						else if (skiCompleted.difficulty() == 4)
							day.numExpert += 1;
						else if (skiCompleted.difficulty() == 5)
							day.numTerrain += 1;
					}
					// Copy object
					SLSkiSeasonObject objectSeason = new SLSkiSeasonObject();
					// resortGroup supplies the resort name and guid stored on each object.
					objectSeason.copySkiObject(skiCompleted, resortGroup);
					groupSeason.skiSeasonObjects.add(objectSeason);
				}
				
				// Person data
				for (SkiPerson skiPerson : SLSkiSeasonMgr.getInstance().getPersonsInSkiGroup(group)) {
					// Do not add user to list
					SLUser localUser = SLDataMgr.getInstance().userLocal;
					// The local user is skipped when name, email or guid matches.
					if (localUser.firstName.equalsIgnoreCase(skiPerson.firstName()) && localUser.lastName.equalsIgnoreCase(skiPerson.lastName()))
						continue;
					if (localUser.email.equalsIgnoreCase(skiPerson.email()))
						continue;
					if (localUser.guid.isEqual(skiPerson.guid()))
						continue;
					// See if we see that name already
					boolean addToArray = true;
					// Searching the day-wide list means a companion seen in groups A and B is
					// listed once. A's list and the day list share that entry with numTimes 2, and
					// B's list does not get it.
					for (SLSkiSeasonPerson seasonPerson : day.skiSeasonPersons) {
						if (skiPerson.firstName().equalsIgnoreCase(seasonPerson.firstName) && skiPerson.lastName().equalsIgnoreCase(seasonPerson.lastName)) {
							seasonPerson.numTimes += 1;
							addToArray = false;
							break;
						}
						if (skiPerson.email().equalsIgnoreCase(seasonPerson.email)) {
							seasonPerson.numTimes += 1;
							addToArray = false;
							break;
						}
						if (skiPerson.guid().equalsIgnoreCase(seasonPerson.guid)) {
							seasonPerson.numTimes += 1;
							addToArray = false;
							break;
						}
					}
					// If no name found add person to list
					if (addToArray) {
						SLSkiSeasonPerson seasonPerson = new SLSkiSeasonPerson();
						seasonPerson.firstName = skiPerson.firstName();
						seasonPerson.lastName = skiPerson.lastName();
						seasonPerson.email = skiPerson.email();
						seasonPerson.guid = skiPerson.guid();
						seasonPerson.numTimes = 1;
						// The image lookup uses the raw person fields, which hold the same values
						// just assigned to the entry.
						seasonPerson.image = SLContactImageMgr.getInstance().retrieveContactImage("", skiPerson.email(), skiPerson.firstName(), skiPerson.lastName());
						// The same object goes into both lists, so later increments through the
						// day list also show in the group's list.
						groupSeason.skiSeasonPersons.add(seasonPerson);
						day.skiSeasonPersons.add(seasonPerson);
					}
				}
			}
		}
		return day;
	}
	
	/**
	 * Empty guid means the most recent day at any resort in the filter's range.
	 */
	public SLSkiSeasonDay generateRecentDayDataFromFilter(SLSkiSeasonFilter filter) {
		return generateRecentDayDataFromFilterFromResortGuid(filter, "");
	}
	
	/**
	 * Works in two passes over the same query result. The first finds the latest resort-local date
	 * among the eligible groups. The second collects every eligible group on exactly that date. It
	 * returns null when no group qualifies, so callers must handle a null day.
	 */
	public SLSkiSeasonDay generateRecentDayDataFromFilterFromResortGuid(SLSkiSeasonFilter filter, String resortGuid) {
		// Get all the groups
		List<SkiGroup> allGroups = SLSkiSeasonMgr.getInstance().getAllGroupsFromDBWithFilters(filter.start, filter.end, resortGuid);
		// Find the most recent day with a group
		boolean setDay = false;
		// The baseline means only groups dated after 2000-01-01 in resort-local time can be
		// selected.
		String maxDateResort = "2000-01-01";
		// Filter by date
		SLResortListEntry entryLastGood = null;
		for (SkiGroup group : allGroups) {
			// Check season
			if (entryLastGood == null || !entryLastGood.guid.isEqual(group.guidResort()))
				entryLastGood = SLResortList.getInstance().getResortByGuid(group.guidResort());
			// Dates are compared as strings, so the result depends on the year-month-day text
			// sorting in calendar order.
			String dateResortSimple = SLTimeUtil.serverStringToResortTimeYearMonthDay(group.createdDate(), entryLastGood.timezone);
			// The strict comparison keeps the first group found for a date when later groups have
			// the same date.
			boolean resortDisplayOkay = maxDateResort.compareTo(dateResortSimple) < 0;
			if ( (resortGuid != null) && (!resortGuid.isEmpty()) && !SLGuid.getOutofResortGuid().equalsIgnoreCase(resortGuid) && !resortGuid.equalsIgnoreCase(group.guidResort()) )
				resortDisplayOkay = false;
			if (resortDisplayOkay) {
				setDay = true;
				// After the loop, maxDateResort holds the greatest local date among groups that
				// passed the guid check.
				maxDateResort = dateResortSimple;
			}
		}
		// No eligible group means no recent day, and null is returned instead of an empty day.
		if (!setDay)
			return null;
		SLSkiSeasonDay day = new SLSkiSeasonDay();
		// Filter by date
		for (SkiGroup group : allGroups) {
			// Check season
			if (entryLastGood == null || !entryLastGood.guid.isEqual(group.guidResort()))
				entryLastGood = SLResortList.getInstance().getResortByGuid(group.guidResort());
			String dateResortSimple = SLTimeUtil.serverStringToResortTimeYearMonthDay(group.createdDate(), entryLastGood.timezone);
			// Exact match on the chosen date. Groups from several resorts on that same date are
			// all included.
			boolean resortDisplayOkay = maxDateResort.equalsIgnoreCase(dateResortSimple);
			if ( (resortGuid != null) && (!resortGuid.isEmpty()) && !SLGuid.getOutofResortGuid().equalsIgnoreCase(resortGuid) && !resortGuid.equalsIgnoreCase(group.guidResort()) )
				resortDisplayOkay = false;
			if (resortDisplayOkay) {
				day.resortName = entryLastGood.name;
				day.resortGuid = entryLastGood.guid.guid;
				// Each matching group overwrites created, so the day takes the time of the last
				// matching group in query order.
				day.created = SLTimeUtil.serverStringToDate(group.createdDate());
				// Make and add group
				SLSkiSeasonGroup groupSeason = new SLSkiSeasonGroup();
				groupSeason.copySkiGroup(group);
				day.skiSeasonGroups.add(groupSeason);
				// Update stats
				day.durationHours += group.duration();
				day.linearDistanceMiles += group.linearDistance();
				day.verticalDistanceFeet += group.vertDistance();
				if (group.maxSpeed() > day.maxSpeedMPH)
					day.maxSpeedMPH = (float)group.maxSpeed();
				
				// Add completed
				for (SkiCompleted skiCompleted : SLSkiSeasonMgr.getInstance().getCompletedInSkiGroup(group)) {
					// Statistics
					if (skiCompleted.type() == 1) {
						day.numLifts += 1;
					} else if ((skiCompleted.type() == 2) || (skiCompleted.type() == 7) || (skiCompleted.type() == 8) || (skiCompleted.type() == 10)) {
						day.numTrails += 1;
						if (skiCompleted.difficulty() == 1)
							day.numBeginner += 1;
						else if (skiCompleted.difficulty() == 2)
							day.numIntermediate += 1;
						else if (skiCompleted.difficulty() == 3)
							day.numAdvanced += 1;
						else if (skiCompleted.difficulty() == 4)
							day.numExpert += 1;
						else if (skiCompleted.difficulty() == 5)
							day.numTerrain += 1;
					}
					// Copy object
					SLSkiSeasonObject objectSeason = new SLSkiSeasonObject();
					// entryLastGood is the resort of this group, because the cache was refreshed
					// above for this guid.
					objectSeason.copySkiObject(skiCompleted, entryLastGood);
					groupSeason.skiSeasonObjects.add(objectSeason);
				}
				
				// Person data
				for (SkiPerson skiPerson : SLSkiSeasonMgr.getInstance().getPersonsInSkiGroup(group)) {
					// Do not add user to list
					SLUser localUser = SLDataMgr.getInstance().userLocal;
					// The local user is skipped when name, email or guid matches.
					if (localUser.firstName.equalsIgnoreCase(skiPerson.firstName()) && localUser.lastName.equalsIgnoreCase(skiPerson.lastName()))
						continue;
					if (localUser.email.equalsIgnoreCase(skiPerson.email()))
						continue;
					if (localUser.guid.isEqual(skiPerson.guid()))
						continue;
					// See if we see that name already
					boolean addToArray = true;
					// Same day-wide merge as generateDayDataFromResortGuid. Each companion appears
					// once on the day with a total count.
					for (SLSkiSeasonPerson seasonPerson : day.skiSeasonPersons) {
						if (skiPerson.firstName().equalsIgnoreCase(seasonPerson.firstName) && skiPerson.lastName().equalsIgnoreCase(seasonPerson.lastName)) {
							seasonPerson.numTimes += 1;
							addToArray = false;
							break;
						}
						if (skiPerson.email().equalsIgnoreCase(seasonPerson.email)) {
							seasonPerson.numTimes += 1;
							addToArray = false;
							break;
						}
						if (skiPerson.guid().equalsIgnoreCase(seasonPerson.guid)) {
							seasonPerson.numTimes += 1;
							addToArray = false;
							break;
						}
					}
					// If no name found add person to list
					if (addToArray) {
						SLSkiSeasonPerson seasonPerson = new SLSkiSeasonPerson();
						seasonPerson.firstName = skiPerson.firstName();
						seasonPerson.lastName = skiPerson.lastName();
						seasonPerson.email = skiPerson.email();
						seasonPerson.guid = skiPerson.guid();
						seasonPerson.numTimes = 1;
						seasonPerson.image = SLContactImageMgr.getInstance().retrieveContactImage("", skiPerson.email(), skiPerson.firstName(), skiPerson.lastName());
						// One shared object is placed in both lists.
						groupSeason.skiSeasonPersons.add(seasonPerson);
						day.skiSeasonPersons.add(seasonPerson);
					}
				}
			}
		}
		return day;
	}

	
	public SLSkiSeasonDay generateTodayData() {
		// Uses the device's current time as the target date, formatted in the first resort's time
		// zone.
		return generateDayData(new Date());
	}
	
	public SLSkiSeasonDay generateTodayDataFromResortGuid(String resortGuid) {
		// Same, with the display resort taken from the guid when it is known.
		return generateDayDataFromResortGuid(new Date(), resortGuid);
	}
	
	// TODAY method that gets data so it looks like a basic season.
	public SLSkiSeasonData generateTodaySeasonData() {
		// Returns today's day data in season form. numDays and numResorts are 1 when any group was
		// found and 0 otherwise, without counting distinct resorts.
		SLSkiSeasonData data = new SLSkiSeasonData();
		// Create the global stats based on today
		SLSkiSeasonDay day = generateDayData(new Date());
		// Save amount of days and resorts
		if (day.skiSeasonGroups.size() == 0) {
			data.numDays = 0;
			data.numResorts = 0;
		} else {
			data.numDays = 1;
			data.numResorts = 1;
		}
		data.numLifts = day.numLifts;
		data.numTrails = day.numTrails;
		data.durationHours = day.durationHours;
		data.linearDistanceMiles = day.linearDistanceMiles;
		data.verticalDistanceFeet = day.verticalDistanceFeet;
		data.maxSpeedMPH = day.maxSpeedMPH;
		data.numBeginner = day.numBeginner;
		data.numIntermediate = day.numIntermediate;
		data.numAdvanced = day.numAdvanced;
		data.numExpert = day.numExpert;
		data.numTerrain = day.numTerrain;
		// The group list is the day's own list rather than a copy, so changes through either
		// object show in both.
		data.skiSeasonGroups = day.skiSeasonGroups;
		return data;
	}
	
	public SLSkiSeasonData generateTodaySeasonDataFromResortGuid(String resortGuid) {
		// Same as generateTodaySeasonData but limited to the given resort.
		SLSkiSeasonData data = new SLSkiSeasonData();
		// Create the global stats based on today
		SLSkiSeasonDay day = generateDayDataFromResortGuid(new Date(), resortGuid);
		// Save amount of days and resorts
		if (day.skiSeasonGroups.size() == 0) {
			data.numDays = 0;
			data.numResorts = 0;
		} else {
			data.numDays = 1;
			data.numResorts = 1;
		}
		data.numLifts = day.numLifts;
		data.numTrails = day.numTrails;
		data.durationHours = day.durationHours;
		data.linearDistanceMiles = day.linearDistanceMiles;
		data.verticalDistanceFeet = day.verticalDistanceFeet;
		data.maxSpeedMPH = day.maxSpeedMPH;
		data.numBeginner = day.numBeginner;
		data.numIntermediate = day.numIntermediate;
		data.numAdvanced = day.numAdvanced;
		data.numExpert = day.numExpert;
		data.numTerrain = day.numTerrain;
		// The list is shared with the day object, not copied.
		data.skiSeasonGroups = day.skiSeasonGroups;
		return data;
	}

	//
	// MARK private method for flattening out a season
	// This will spit out an array of days.  Will not filter out anything
	// besides the season passed in.
	//
	// This is the base level method.  Note all the sort methods sort an
	// array off the data retrieved from this method.  You can call one
	// of these from outside to get whatever order you want for the data.
	// 
	private ArrayList<SLSkiSeasonDay> internalDayArrayFromSeason(SLSkiSeasonData season) {
		// Keys are either a date-plus-resort string when merging or a group guid when not. The
		// map's values become the result.
		HashMap<String, SLSkiSeasonDay> mapNewDataDays = new HashMap<String, SLSkiSeasonDay>();
		// Remap to days
		SLResortListEntry entryLastGood = null;
		for (SLSkiSeasonGroup group : season.skiSeasonGroups) {
			// Uses the same resort cache pattern, keyed by the copied group's resortGuid.
			if (entryLastGood == null || !entryLastGood.guid.isEqual(group.resortGuid))
				entryLastGood = SLResortList.getInstance().getResortByGuid(group.resortGuid);
			// group.created is a Date here, so dateToResortTimeDaysPretty is used instead of the
			// server-string variant.
			String dateResortSimple = SLTimeUtil.dateToResortTimeDaysPretty(group.created, entryLastGood.timezone);
			// See if day exists
			SLSkiSeasonDay skiDay = null;
			if (mergeGroupsIntoOneDay) {
				// The key joins the local date and the resort guid, so the same date at two
				// resorts stays two entries. For example, two groups on one date at one resort
				// share one key.
				String combinedResortDate = dateResortSimple + "-" + entryLastGood.guid;
				skiDay = mapNewDataDays.get(combinedResortDate);
				// The first group for a key sets created, guid and name. Later groups only add to
				// the totals.
				if (skiDay == null) {
					skiDay = new SLSkiSeasonDay();
					skiDay.created = group.created;
					skiDay.resortGuid = entryLastGood.guid.guid;
					skiDay.resortName = entryLastGood.name;
				}
				// new or updated value, put back into map
				mapNewDataDays.put(combinedResortDate, skiDay);
			} else {
				// Without merging, each group gets a fresh day. Two groups with the same guid
				// would leave only the later one in the map.
				skiDay = new SLSkiSeasonDay();
				skiDay.created = group.created;
				skiDay.resortGuid = entryLastGood.guid.guid;
				skiDay.resortName = entryLastGood.name;
				// new value, put into map
				mapNewDataDays.put(group.guid, skiDay);
			}
			// Update day
			skiDay.skiSeasonGroups.add(group);
			// Update stats
			skiDay.durationHours += group.durationHours;
			// Sums linear miles, which feeds linearDistanceMiles.
			skiDay.linearDistanceMiles += group.linearMiles;
			skiDay.verticalDistanceFeet += group.vertDistance;
			// The day keeps the largest group maximum.
			if (group.maxSpeed > skiDay.maxSpeedMPH)
				skiDay.maxSpeedMPH = (float)group.maxSpeed;
			// Add difficulty counts, etc.
			for (SLSkiSeasonObject object : group.skiSeasonObjects) {
				// Set items
				if (object.type == 1)
					skiDay.numLifts += object.numTimes;
				else if ((object.type == 2) || (object.type == 7) || (object.type == 8) || (object.type == 10)) {
					// Adds numTimes rather than 1. This works whether objects are raw completions
					// (numTimes 1) or already merged.
					skiDay.numTrails += object.numTimes;
					if (object.difficulty == 1)
						skiDay.numBeginner += object.numTimes;
					else if (object.difficulty == 2)
						skiDay.numIntermediate += object.numTimes;
					else if (object.difficulty == 3)
						skiDay.numAdvanced += object.numTimes;
					else if (object.difficulty == 4)
						skiDay.numExpert += object.numTimes;
					else if (object.difficulty == 5)
						skiDay.numTerrain += object.numTimes;
				}
			}
			
			// Person data
			for (SLSkiSeasonPerson person : group.skiSeasonPersons) {
				// Do not add user to list
				SLUser localUser = SLDataMgr.getInstance().userLocal;
				// Here the local user is matched by name or email only. No guid test is made at
				// this step.
				if (localUser.firstName.equalsIgnoreCase(person.firstName) && localUser.lastName.equalsIgnoreCase(person.lastName))
					continue;
				if (localUser.email.equalsIgnoreCase(person.email))
					continue;
				// See if we see that name already
				boolean addToArray = true;
				// Companions are merged across all groups of the day entry, adding each group's
				// count.
				for (SLSkiSeasonPerson seasonPerson : skiDay.skiSeasonPersons) {
					if (person.firstName.equalsIgnoreCase(seasonPerson.firstName) && person.lastName.equalsIgnoreCase(seasonPerson.lastName)) {
						// For example, counts of 2 and 3 for one companion in two merged groups
						// give 5.
						seasonPerson.numTimes += person.numTimes;
						addToArray = false;
						break;
					}
					if (person.email.equalsIgnoreCase(seasonPerson.email)) {
						seasonPerson.numTimes += person.numTimes;
						addToArray = false;
						break;
					}
					if (person.guid.equalsIgnoreCase(seasonPerson.guid)) {
						seasonPerson.numTimes += person.numTimes;
						addToArray = false;
						break;
					}
				}
				// If no name found add person to list
				if (addToArray) {
					SLSkiSeasonPerson seasonPerson = new SLSkiSeasonPerson();
					seasonPerson.firstName = person.firstName;
					seasonPerson.lastName = person.lastName;
					seasonPerson.email = person.email;
					seasonPerson.guid = person.guid;
					seasonPerson.numTimes = person.numTimes;
					// The bitmap is reused from the group entry rather than fetched again.
					seasonPerson.image = person.image;
					skiDay.skiSeasonPersons.add(seasonPerson);
				}
			}
			
		}
		// Now, rebuild from the days array
		// Order follows the HashMap and is unspecified. The public methods below sort it.
		return new ArrayList<SLSkiSeasonDay>(mapNewDataDays.values());
	}
	
	// This sorts by date
	public ArrayList<SLSkiSeasonDay> dayArrayFromSeason(SLSkiSeasonData season) {
		// Get the array and then sort it
		ArrayList<SLSkiSeasonDay> arrayData = internalDayArrayFromSeason(season);
		// Sorts newest first by comparing rhs to lhs.
		class CustomComparator implements Comparator<SLSkiSeasonDay> {
			@Override
			public int compare(SLSkiSeasonDay lhs, SLSkiSeasonDay rhs) {
				return rhs.created.compareTo(lhs.created);
			}
		}
		Collections.sort(arrayData, new CustomComparator());
		return arrayData;
	}
	
	// This sorts by lifts
	public ArrayList<SLSkiSeasonDay> dayLiftArrayFromSeason(SLSkiSeasonData season) {
		// Get the array and then sort it
		ArrayList<SLSkiSeasonDay> arrayData = internalDayArrayFromSeason(season);
		// Most lifts first. Ties go to the newer day.
		class CustomComparator implements Comparator<SLSkiSeasonDay> {
			@Override
			public int compare(SLSkiSeasonDay lhs, SLSkiSeasonDay rhs) {
				if (lhs.numLifts < rhs.numLifts)
					return 1;
				if (lhs.numLifts > rhs.numLifts)
					return -1;
				return rhs.created.compareTo(lhs.created);
			}
		}
		Collections.sort(arrayData, new CustomComparator());
		return arrayData;
	}
	
	// This sorts by trails
	public ArrayList<SLSkiSeasonDay> dayTrailArrayFromSeason(SLSkiSeasonData season) {
		// Get the array and then sort it
		ArrayList<SLSkiSeasonDay> arrayData = internalDayArrayFromSeason(season);
		// Most trails first. Ties go to the newer day.
		class CustomComparator implements Comparator<SLSkiSeasonDay> {
			@Override
			public int compare(SLSkiSeasonDay lhs, SLSkiSeasonDay rhs) {
				if (lhs.numTrails < rhs.numTrails)
					return 1;
				if (lhs.numTrails > rhs.numTrails)
					return -1;
				return rhs.created.compareTo(lhs.created);
			}
		}
		Collections.sort(arrayData, new CustomComparator());
		return arrayData;
	}
	
	// This sorts by difficulty
	public ArrayList<SLSkiSeasonDay> dayDifficultyArrayFromSeason(SLSkiSeasonData season) {
		// Get the array and then sort it
		ArrayList<SLSkiSeasonDay> arrayData = internalDayArrayFromSeason(season);
		// Compares expert, then advanced, then intermediate, then beginner counts, all descending.
		// Terrain counts are not used, and full ties fall back to newest first.
		class CustomComparator implements Comparator<SLSkiSeasonDay> {
			@Override
			public int compare(SLSkiSeasonDay lhs, SLSkiSeasonDay rhs) {
				if (lhs.numExpert < rhs.numExpert)
					return 1;
				if (lhs.numExpert > rhs.numExpert)
					return -1;
				if (lhs.numAdvanced < rhs.numAdvanced)
					return 1;
				if (lhs.numAdvanced > rhs.numAdvanced)
					return -1;
				if (lhs.numIntermediate < rhs.numIntermediate)
					return 1;
				if (lhs.numIntermediate > rhs.numIntermediate)
					return -1;
				if (lhs.numBeginner < rhs.numBeginner)
					return 1;
				if (lhs.numBeginner > rhs.numBeginner)
					return -1;
				return rhs.created.compareTo(lhs.created);
			}
		}
		Collections.sort(arrayData, new CustomComparator());
		return arrayData;
	}
	
	// This sorts by distance
	public ArrayList<SLSkiSeasonDay> dayDistanceArrayFromSeason(SLSkiSeasonData season) {
		// Get the array and then sort it
		ArrayList<SLSkiSeasonDay> arrayData = internalDayArrayFromSeason(season);
		// Longest linear distance first. Ties go to the newer day.
		class CustomComparator implements Comparator<SLSkiSeasonDay> {
			@Override
			public int compare(SLSkiSeasonDay lhs, SLSkiSeasonDay rhs) {
				if (lhs.linearDistanceMiles < rhs.linearDistanceMiles)
					return 1;
				if (lhs.linearDistanceMiles > rhs.linearDistanceMiles)
					return -1;
				return rhs.created.compareTo(lhs.created);
			}
		}
		Collections.sort(arrayData, new CustomComparator());
		
		// Get copies with distance > 0
		ArrayList<SLSkiSeasonDay> arrayNew = new ArrayList<SLSkiSeasonDay>(arrayData.size());
		for (SLSkiSeasonDay object : arrayData) {
			// Days at or below 0.09 are dropped after sorting, so the remaining order is
			// unchanged.
			if (object.linearDistanceMiles > 0.09)
				arrayNew.add(object);
		}
		return arrayNew;
	}
	
	// This sorts by duration
	public ArrayList<SLSkiSeasonDay> dayDurationArrayFromSeason(SLSkiSeasonData season) {
		// Get the array and then sort it
		ArrayList<SLSkiSeasonDay> arrayData = internalDayArrayFromSeason(season);
		// Longest duration first. Ties go to the newer day.
		class CustomComparator implements Comparator<SLSkiSeasonDay> {
			@Override
			public int compare(SLSkiSeasonDay lhs, SLSkiSeasonDay rhs) {
				if (lhs.durationHours < rhs.durationHours)
					return 1;
				if (lhs.durationHours > rhs.durationHours)
					return -1;
				return rhs.created.compareTo(lhs.created);
			}
		}
		Collections.sort(arrayData, new CustomComparator());
		
		// Get copies with duration > 0
		ArrayList<SLSkiSeasonDay> arrayNew = new ArrayList<SLSkiSeasonDay>(arrayData.size());
		for (SLSkiSeasonDay object : arrayData) {
			// Days with 0.09 or less are left out.
			if (object.durationHours > 0.09)
				arrayNew.add(object);
		}
		return arrayNew;
	}
	
	// This sorts by feet
	public ArrayList<SLSkiSeasonDay> dayVerticalFeetArrayFromSeason(SLSkiSeasonData season) {
		// Get the array and then sort it
		ArrayList<SLSkiSeasonDay> arrayData = internalDayArrayFromSeason(season);
		// Most vertical distance first. Ties go to the newer day.
		class CustomComparator implements Comparator<SLSkiSeasonDay> {
			@Override
			public int compare(SLSkiSeasonDay lhs, SLSkiSeasonDay rhs) {
				if (lhs.verticalDistanceFeet < rhs.verticalDistanceFeet)
					return 1;
				if (lhs.verticalDistanceFeet > rhs.verticalDistanceFeet)
					return -1;
				return rhs.created.compareTo(lhs.created);
			}
		}
		Collections.sort(arrayData, new CustomComparator());
		
		// Get copies with vertical feet > 0
		ArrayList<SLSkiSeasonDay> arrayNew = new ArrayList<SLSkiSeasonDay>(arrayData.size());
		for (SLSkiSeasonDay object : arrayData) {
			// The cutoff is 0.99 here, so days below one unit of vertical distance are left out.
			if (object.verticalDistanceFeet > 0.99)
				arrayNew.add(object);
		}
		return arrayNew;
	}
	
	// This sorts by speed
	public ArrayList<SLSkiSeasonDay> dayMaxSpeedArrayFromSeason(SLSkiSeasonData season) {
		// Get the array and then sort it
		ArrayList<SLSkiSeasonDay> arrayData = internalDayArrayFromSeason(season);
		class CustomComparator implements Comparator<SLSkiSeasonDay> {
			@Override
			public int compare(SLSkiSeasonDay lhs, SLSkiSeasonDay rhs) {
				// Speeds are compared after Math.round. For example, 41.6 and 42.4 both round to
				// 42, tie, and are then ordered by date.
				if (Math.round(lhs.maxSpeedMPH) < Math.round(rhs.maxSpeedMPH))
					return 1;
				if (Math.round(lhs.maxSpeedMPH) > Math.round(rhs.maxSpeedMPH))
					return -1;
				return rhs.created.compareTo(lhs.created);
			}
		}
		Collections.sort(arrayData, new CustomComparator());
		
		// Get copies with max speed > 0
		ArrayList<SLSkiSeasonDay> arrayNew = new ArrayList<SLSkiSeasonDay>(arrayData.size());
		for (SLSkiSeasonDay object : arrayData) {
			// Days with a maximum of 0.99 or less are dropped.
			if (object.maxSpeedMPH > 0.99)
				arrayNew.add(object);
		}
		return arrayNew;
	}
	
	

	//
	// These methods flattens out trails so you can use the usual methods
	// based on that data.
	//
	private ArrayList<SLSkiSeasonObject> internalTrailArrayFromDay(SLSkiSeasonDay day) {
		// Returns the day's own object instances, one per completion and not merged. Changes to
		// them change the day's data.
		ArrayList<SLSkiSeasonObject> arrayData = new ArrayList<SLSkiSeasonObject>();
		// If null, just return what we have
		if ( (day == null) || (day.skiSeasonGroups == null) )
			return arrayData;
		// Flatten out to trails
		for (SLSkiSeasonGroup group : day.skiSeasonGroups) {
			for (SLSkiSeasonObject object : group.skiSeasonObjects) {
				if (object.type == 1)
					continue;
				// Only types 2, 7, 8 and 10 pass. Lifts and any other type are skipped.
				if ((object.type != 2) && (object.type != 7) && (object.type != 8) && (object.type != 10))
					continue;
				arrayData.add(object);
			}
		}
		return arrayData;
	}
	
	/**
	 * Merges trail objects by object guid into new objects. numTimes, vertical, linear and
	 * duration values are summed, and the largest maxSpeed is kept. Name, difficulty and created
	 * come from the first object seen. For example, one trail run twice with 0.5 and 0.7 miles at
	 * 30 and 35 gives numTimes 2, 1.2 miles and maxSpeed 35.
	 */
	private HashMap<String, SLSkiSeasonObject> internalTrailDictionaryFromDay(SLSkiSeasonDay day) {
		HashMap<String, SLSkiSeasonObject> mapNewDataTrails = new HashMap<String, SLSkiSeasonObject>();
		// If null, just return what we have
		if ( (day == null) || (day.skiSeasonGroups == null) )
			return mapNewDataTrails;
		//
		// Flattened out data
		//
		for (SLSkiSeasonGroup group : day.skiSeasonGroups) {
			for (SLSkiSeasonObject object : group.skiSeasonObjects) {
				// Set items
				if (object.type == 1)
					continue;
				if ((object.type != 2) && (object.type != 7) && (object.type != 8) && (object.type != 10))
					continue;

				// See if object exists already
				SLSkiSeasonObject seasonObject = mapNewDataTrails.get(object.guid);
				// New objects start at zero for numTimes and totals, so the first object's values
				// are added exactly once below.
				if (seasonObject == null) {
					seasonObject = new SLSkiSeasonObject();
					seasonObject.type = object.type;
					seasonObject.name = object.name;
					seasonObject.guid = object.guid;
					seasonObject.difficulty = object.difficulty;
					seasonObject.resortName = object.resortName;
					seasonObject.resortGuid = object.resortGuid;
					seasonObject.numTimes = 0;
					seasonObject.created = object.created;
				}
				// update paramters
				seasonObject.numTimes += object.numTimes;
				if (seasonObject.maxSpeed < object.maxSpeed)
					seasonObject.maxSpeed = (float)object.maxSpeed;
				seasonObject.vertFeet += object.vertFeet;
				seasonObject.linearMiles += object.linearMiles;
				seasonObject.durationHours += object.durationHours;
				// save off object
				mapNewDataTrails.put(object.guid, seasonObject);
			}
		}
		// Keys are object guids as stored, so guids that differ only in case stay separate
		// entries.
		return mapNewDataTrails;
	}
	
	//
	// This sorts by date
	//
	public ArrayList<SLSkiSeasonObject> listDayArrayFromDay(SLSkiSeasonDay season) {
		// Includes every object type, lifts as well as trails, in the day's groups.
		ArrayList<SLSkiSeasonObject> arrayData = new ArrayList<SLSkiSeasonObject>();
		// If null, just return what we have
		if ( (season == null) || (season.skiSeasonGroups == null) )
			return arrayData;
		// Flatten out
		for (SLSkiSeasonGroup group : season.skiSeasonGroups) {
			arrayData.addAll(group.skiSeasonObjects);
		}
		// Sort
		class CustomComparator implements Comparator<SLSkiSeasonObject> {
			@Override
			public int compare(SLSkiSeasonObject lhs, SLSkiSeasonObject rhs) {
				// Objects with a null created date sort after dated ones. Dated objects run oldest
				// first.
				if (lhs.created == null)
					return 1;
				if (rhs.created == null)
					return -1;
				return lhs.created.compareTo(rhs.created);
			}
		}
		Collections.sort(arrayData, new CustomComparator());
		return arrayData;
	}
	

	//
	// MARK these return flattened lists
	// This will return lifts strung together.  Ordered by number of times descending.
	//
	public ArrayList<SLSkiSeasonObject> liftArrayFromDay(SLSkiSeasonDay day) {
		// If null, just return what we have
		if ( (day == null) || (day.skiSeasonGroups == null) )
			return new ArrayList<SLSkiSeasonObject>();
		// Get lifts
		HashMap<String, SLSkiSeasonObject> mapNewData = new HashMap<String, SLSkiSeasonObject>();
		// Lifts are merged by guid, and only numTimes is summed. Speed and distance stay at zero
		// on the merged copies.
		for (SLSkiSeasonGroup group : day.skiSeasonGroups) {
			for (SLSkiSeasonObject object : group.skiSeasonObjects) {
				// Set items
				if (object.type != 1)
					continue;
				// See if object exists already
				SLSkiSeasonObject seasonObject = mapNewData.get(object.guid);
				// The first lift object seen for a guid supplies the name and created date.
				if (seasonObject == null) {
					seasonObject = new SLSkiSeasonObject();
					seasonObject.type = object.type;
					seasonObject.name = object.name;
					seasonObject.guid = object.guid;
					seasonObject.difficulty = object.difficulty;
					seasonObject.resortName = object.resortName;
					seasonObject.resortGuid = object.resortGuid;
					seasonObject.numTimes = 0;
					seasonObject.created = object.created;
				}
				// update paramters
				seasonObject.numTimes += object.numTimes;
				// save off object
				mapNewData.put(object.guid, seasonObject);
			}
		}
		// Make and sort
		ArrayList<SLSkiSeasonObject> arrayData = new ArrayList<SLSkiSeasonObject>(mapNewData.values());
		class CustomComparator implements Comparator<SLSkiSeasonObject> {
			@Override
			public int compare(SLSkiSeasonObject lhs, SLSkiSeasonObject rhs) {
				if (lhs.numTimes < rhs.numTimes)
					return 1;
				if (lhs.numTimes > rhs.numTimes)
					return -1;
				// Equal counts fall back to name order. A null name here would throw.
				return lhs.name.compareTo(rhs.name);
			}
		}
		Collections.sort(arrayData, new CustomComparator());
		return arrayData;
	}
	
	//
	// This will return trails strung together.  Ordered by number of times descending.
	//
	public ArrayList<SLSkiSeasonObject> trailArrayFromDay(SLSkiSeasonDay day) {
		// One entry per trail guid, ordered by run count, then higher difficulty, then name.
		HashMap<String, SLSkiSeasonObject> mapNewData = internalTrailDictionaryFromDay(day);
		
		// Sort
		ArrayList<SLSkiSeasonObject> arrayData = new ArrayList<SLSkiSeasonObject>(mapNewData.values());
		class CustomComparator implements Comparator<SLSkiSeasonObject> {
			@Override
			public int compare(SLSkiSeasonObject lhs, SLSkiSeasonObject rhs) {
				if (lhs.numTimes < rhs.numTimes)
					return 1;
				if (lhs.numTimes > rhs.numTimes)
					return -1;
				if (lhs.difficulty < rhs.difficulty)
					return 1;
				if (lhs.difficulty > rhs.difficulty)
					return -1;
				return lhs.name.compareTo(rhs.name);
			}
		}
		Collections.sort(arrayData, new CustomComparator());
		return arrayData;
	}
	
	//
	// This will return trails ordered by speed descending.
	// NOTE: Max speed is double
	//
	public ArrayList<SLSkiSeasonObject> maxSpeedArrayFromDay(SLSkiSeasonDay day) {
		// Uses per-run objects, so a trail run several times appears several times, ordered by
		// each run's own maximum speed.
		ArrayList<SLSkiSeasonObject> arrayDataOld = internalTrailArrayFromDay(day);
		class CustomComparatorMaxSpeed implements Comparator<SLSkiSeasonObject> {
			@Override
			public int compare(SLSkiSeasonObject lhs, SLSkiSeasonObject rhs) {
				if (lhs.maxSpeed < rhs.maxSpeed)
					return 1;
				if (lhs.maxSpeed > rhs.maxSpeed)
					return -1;
				if (lhs.difficulty < rhs.difficulty)
					return 1;
				if (lhs.difficulty > rhs.difficulty)
					return -1;
				return lhs.name.compareTo(rhs.name);
			}
		}
		Collections.sort(arrayDataOld, new CustomComparatorMaxSpeed());
		
		// Convert to new array
		ArrayList<SLSkiSeasonObject> arrayData = new ArrayList<SLSkiSeasonObject>(arrayDataOld.size());
		for (SLSkiSeasonObject object : arrayDataOld) {
			// Runs with a maximum of 0.99 or less are excluded.
			if (object.maxSpeed > 0.99)
				arrayData.add(object);
		}
		if (arrayData.size() > 0) {
			// Make overall day max speed
			arrayData.get(0).maxSpeed = day.maxSpeedMPH;
		}
		return arrayData;
	}
	
	//
	// This will return trails strung together.  Ordered by max speed descending.
	// It will return only one item for each trail (the max speed item)
	//
	public ArrayList<SLSkiSeasonObject> maxSpeedSingleArrayFromDay(SLSkiSeasonDay day) {
		// Uses merged per-trail objects, so each trail appears once with its best speed.
		HashMap<String, SLSkiSeasonObject> mapNewData = internalTrailDictionaryFromDay(day);
		
		// Sort
		ArrayList<SLSkiSeasonObject> arrayData = new ArrayList<SLSkiSeasonObject>(mapNewData.values());
		class CustomComparator implements Comparator<SLSkiSeasonObject> {
			@Override
			public int compare(SLSkiSeasonObject lhs, SLSkiSeasonObject rhs) {
				if (lhs.maxSpeed < rhs.maxSpeed)
					return 1;
				if (lhs.maxSpeed > rhs.maxSpeed)
					return -1;
				if (lhs.difficulty < rhs.difficulty)
					return 1;
				if (lhs.difficulty > rhs.difficulty)
					return -1;
				return lhs.name.compareTo(rhs.name);
			}
		}
		Collections.sort(arrayData, new CustomComparator());
		
		// Convert to new array
		ArrayList<SLSkiSeasonObject> arrayDataNew = new ArrayList<SLSkiSeasonObject>(arrayData.size());
		for (SLSkiSeasonObject object : arrayData) {
			if (object.maxSpeed > 0.99)
				arrayDataNew.add(object);
		}
		if (arrayDataNew.size() > 0) {
			// Make overall day max speed
			arrayDataNew.get(0).maxSpeed = day.maxSpeedMPH;
		}
		return arrayDataNew;
	}

	//
	// This will return trails strung together.  Ordered by difficulty descending.
	//
	public ArrayList<SLSkiSeasonObject> difficultyArrayFromDay(SLSkiSeasonDay day) {
		// Hardest first, then most runs, then name. Unlike the other day lists, entries with zero
		// values are not filtered out.
		HashMap<String, SLSkiSeasonObject> mapNewData = internalTrailDictionaryFromDay(day);
		
		// Sort
		ArrayList<SLSkiSeasonObject> arrayData = new ArrayList<SLSkiSeasonObject>(mapNewData.values());
		class CustomComparator implements Comparator<SLSkiSeasonObject> {
			@Override
			public int compare(SLSkiSeasonObject lhs, SLSkiSeasonObject rhs) {
				if (lhs.difficulty < rhs.difficulty)
					return 1;
				if (lhs.difficulty > rhs.difficulty)
					return -1;
				if (lhs.numTimes < rhs.numTimes)
					return 1;
				if (lhs.numTimes > rhs.numTimes)
					return -1;
				return lhs.name.compareTo(rhs.name);
			}
		}
		Collections.sort(arrayData, new CustomComparator());
		return arrayData;
	}
	
	//
	// This will return trails strung together.  Ordered by linearMiles descending.
	//
	public ArrayList<SLSkiSeasonObject> distanceArrayFromDay(SLSkiSeasonDay day) {
		// Per-run objects sorted by linear distance. Ties go to harder runs, then to name.
		ArrayList<SLSkiSeasonObject> arrayDataOld = internalTrailArrayFromDay(day);
		class CustomComparatorDistance implements Comparator<SLSkiSeasonObject> {
			@Override
			public int compare(SLSkiSeasonObject lhs, SLSkiSeasonObject rhs) {
				if (lhs.linearMiles < rhs.linearMiles)
					return 1;
				if (lhs.linearMiles > rhs.linearMiles)
					return -1;
				if (lhs.difficulty < rhs.difficulty)
					return 1;
				if (lhs.difficulty > rhs.difficulty)
					return -1;
				return lhs.name.compareTo(rhs.name);
			}
		}
		Collections.sort(arrayDataOld, new CustomComparatorDistance());
		ArrayList<SLSkiSeasonObject> arrayDataNew = new ArrayList<SLSkiSeasonObject>(arrayDataOld.size());
		for (SLSkiSeasonObject object : arrayDataOld) {
			// Runs at 0.09 or less are dropped.
			if (object.linearMiles > 0.09)
				arrayDataNew.add(object);
		}
		return arrayDataNew;
	}
	
	//
	// This will return trails strung together.  Ordered by duration descending.
	//
	public ArrayList<SLSkiSeasonObject> durationArrayFromDay(SLSkiSeasonDay day) {
		// Per-run objects sorted by duration. Ties go to harder runs, then to name.
		ArrayList<SLSkiSeasonObject> arrayDataOld = internalTrailArrayFromDay(day);
		class CustomComparatorDuration implements Comparator<SLSkiSeasonObject> {
			@Override
			public int compare(SLSkiSeasonObject lhs, SLSkiSeasonObject rhs) {
				if (lhs.durationHours < rhs.durationHours)
					return 1;
				if (lhs.durationHours > rhs.durationHours)
					return -1;
				if (lhs.difficulty < rhs.difficulty)
					return 1;
				if (lhs.difficulty > rhs.difficulty)
					return -1;
				return lhs.name.compareTo(rhs.name);
			}
		}
		Collections.sort(arrayDataOld, new CustomComparatorDuration());
		ArrayList<SLSkiSeasonObject> arrayDataNew = new ArrayList<SLSkiSeasonObject>(arrayDataOld.size());
		for (SLSkiSeasonObject object : arrayDataOld) {
			// Runs with 0.09 or less duration are dropped.
			if (object.durationHours > 0.09)
				arrayDataNew.add(object);
		}
		return arrayDataNew;
	}
	
	//
	// This will return trails strung together.  Ordered by vertFeet descending.
	//
	public ArrayList<SLSkiSeasonObject> verticalFeetArrayFromDay(SLSkiSeasonDay day) {
		// Per-run objects sorted by vertical distance. Ties go to harder runs, then to name.
		ArrayList<SLSkiSeasonObject> arrayDataOld = internalTrailArrayFromDay(day);
		class CustomComparatorDuration implements Comparator<SLSkiSeasonObject> {
			@Override
			public int compare(SLSkiSeasonObject lhs, SLSkiSeasonObject rhs) {
				if (lhs.vertFeet < rhs.vertFeet)
					return 1;
				if (lhs.vertFeet > rhs.vertFeet)
					return -1;
				if (lhs.difficulty < rhs.difficulty)
					return 1;
				if (lhs.difficulty > rhs.difficulty)
					return -1;
				return lhs.name.compareTo(rhs.name);
			}
		}
		Collections.sort(arrayDataOld, new CustomComparatorDuration());
		ArrayList<SLSkiSeasonObject> arrayDataNew = new ArrayList<SLSkiSeasonObject>(arrayDataOld.size());
		for (SLSkiSeasonObject object : arrayDataOld) {
			// Runs at 0.99 or less are dropped.
			if (object.vertFeet > 0.99)
				arrayDataNew.add(object);
		}
		return arrayDataNew;
	}
	
	
	

	//
	// These methods flattens out trails so you can use the usual methods
	// based on that data.
	//
	private ArrayList<SLSkiSeasonObject> internalTrailArrayFromSeason(SLSkiSeasonData season) {
		// Unlike the day version, this copies each trail object. Sorting and the speed overwrite
		// in the season methods leave the season's own objects unchanged.
		ArrayList<SLSkiSeasonObject> arrayData = new ArrayList<SLSkiSeasonObject>();
		// Flatten out to trails
		for (SLSkiSeasonGroup group : season.skiSeasonGroups) {
			for (SLSkiSeasonObject object : group.skiSeasonObjects) {
				// Set items
				if (object.type == 1)
					continue;
				if ((object.type != 2) && (object.type != 7) && (object.type != 8) && (object.type != 10))
					continue;
				
				SLSkiSeasonObject objectNew = new SLSkiSeasonObject();
				objectNew.type = object.type;
				objectNew.name = object.name;
				objectNew.guid = object.guid;
				objectNew.difficulty = object.difficulty;
				objectNew.resortName = object.resortName;
				objectNew.resortGuid = object.resortGuid;
				objectNew.numTimes = object.numTimes;
				objectNew.maxSpeed = object.maxSpeed;
				objectNew.vertFeet = object.vertFeet;
				objectNew.linearMiles = object.linearMiles;
				objectNew.durationHours = object.durationHours;
				objectNew.created = object.created;
				// save off object
				arrayData.add(objectNew);
			}
		}
		return arrayData;
	}
	
	/**
	 * Same guid-based merge as internalTrailDictionaryFromDay, over every group in the season. The
	 * maximum speed is kept without the float narrowing used for days.
	 */
	private HashMap<String, SLSkiSeasonObject> internalTrailDictionaryFromSeason(SLSkiSeasonData season) {
		HashMap<String, SLSkiSeasonObject> mapNewData = new HashMap<String, SLSkiSeasonObject>();
		//
		// Make a map as a list
		//
		for (SLSkiSeasonGroup group : season.skiSeasonGroups) {
			for (SLSkiSeasonObject object : group.skiSeasonObjects) {
				// Set items
				if (object.type == 1)
					continue;
				if ((object.type != 2) && (object.type != 7) && (object.type != 8) && (object.type != 10))
					continue;
				
				// See if object exists already
				SLSkiSeasonObject seasonObject = mapNewData.get(object.guid);
				if (seasonObject == null) {
					seasonObject = new SLSkiSeasonObject();
					seasonObject.type = object.type;
					seasonObject.name = object.name;
					seasonObject.guid = object.guid;
					seasonObject.difficulty = object.difficulty;
					seasonObject.resortName = object.resortName;
					seasonObject.resortGuid = object.resortGuid;
					seasonObject.numTimes = 0;
					seasonObject.created = object.created;
				}
				// update paramters
				seasonObject.numTimes += object.numTimes;
				if (seasonObject.maxSpeed < object.maxSpeed)
					seasonObject.maxSpeed = object.maxSpeed;
				seasonObject.vertFeet += object.vertFeet;
				seasonObject.linearMiles += object.linearMiles;
				seasonObject.durationHours += object.durationHours;
				// save off object
				mapNewData.put(object.guid, seasonObject);
			}
		}
		return mapNewData;
	}
	
	//
	// These return flattened lists
	// This will return lifts strung together.  Ordered by number of times descending.
	//
	public ArrayList<SLSkiSeasonObject> liftArrayFromSeason(SLSkiSeasonData season) {
		// Get lifts
		HashMap<String, SLSkiSeasonObject> mapNewData = new HashMap<String, SLSkiSeasonObject>();
		// Lifts are merged by guid, with only numTimes summed, across all groups in the season.
		for (SLSkiSeasonGroup group : season.skiSeasonGroups) {
			for (SLSkiSeasonObject object : group.skiSeasonObjects) {
				// Set items
				if (object.type != 1)
					continue;
				// See if object exists already
				SLSkiSeasonObject seasonObject = mapNewData.get(object.guid);
				if (seasonObject == null) {
					seasonObject = new SLSkiSeasonObject();
					seasonObject.type = object.type;
					seasonObject.name = object.name;
					seasonObject.guid = object.guid;
					seasonObject.difficulty = object.difficulty;
					seasonObject.resortName = object.resortName;
					seasonObject.resortGuid = object.resortGuid;
					seasonObject.numTimes = 0;
					seasonObject.created = object.created;
				}
				// update paramters
				seasonObject.numTimes += object.numTimes;
				// save off object
				mapNewData.put(object.guid, seasonObject);
			}
		}
		// The map's order is unspecified, so the sort below sets the final order.
		ArrayList<SLSkiSeasonObject> arrayData = new ArrayList<SLSkiSeasonObject>(mapNewData.values());
		
		// Sort
		class CustomComparator implements Comparator<SLSkiSeasonObject> {
			@Override
			public int compare(SLSkiSeasonObject lhs, SLSkiSeasonObject rhs) {
				if (lhs.numTimes < rhs.numTimes)
					return 1;
				if (lhs.numTimes > rhs.numTimes)
					return -1;
				return lhs.name.compareTo(rhs.name);
			}
		}
		Collections.sort(arrayData, new CustomComparator());
		return arrayData;
	}
	
	//
	// This will return trails strung together.  Ordered by number of times descending.
	//
	public ArrayList<SLSkiSeasonObject> trailArrayFromSeason(SLSkiSeasonData season) {
		// One entry per trail guid across the season, ordered by run count, then higher
		// difficulty, then name.
		HashMap<String, SLSkiSeasonObject> mapNewData = internalTrailDictionaryFromSeason(season);
		
		// Sort
		ArrayList<SLSkiSeasonObject> arrayData = new ArrayList<SLSkiSeasonObject>(mapNewData.values());
		class CustomComparator implements Comparator<SLSkiSeasonObject> {
			@Override
			public int compare(SLSkiSeasonObject lhs, SLSkiSeasonObject rhs) {
				if (lhs.numTimes < rhs.numTimes)
					return 1;
				if (lhs.numTimes > rhs.numTimes)
					return -1;
				if (lhs.difficulty < rhs.difficulty)
					return 1;
				if (lhs.difficulty > rhs.difficulty)
					return -1;
				return lhs.name.compareTo(rhs.name);
			}
		}
		Collections.sort(arrayData, new CustomComparator());
		return arrayData;
	}
	
	//
	// This will return trails ordered by speed descending.
	// NOTE: Max speed is double
	//
	public ArrayList<SLSkiSeasonObject> maxSpeedArrayFromSeason(SLSkiSeasonData season) {
		// Per-run copies ordered by their own maximum speed. A trail can appear more than once.
		ArrayList<SLSkiSeasonObject> arrayDataOld = internalTrailArrayFromSeason(season);
		class CustomComparatorMaxSpeed implements Comparator<SLSkiSeasonObject> {
			@Override
			public int compare(SLSkiSeasonObject lhs, SLSkiSeasonObject rhs) {
				if (lhs.maxSpeed < rhs.maxSpeed)
					return 1;
				if (lhs.maxSpeed > rhs.maxSpeed)
					return -1;
				if (lhs.difficulty < rhs.difficulty)
					return 1;
				if (lhs.difficulty > rhs.difficulty)
					return -1;
				return lhs.name.compareTo(rhs.name);
			}
		}
		Collections.sort(arrayDataOld, new CustomComparatorMaxSpeed());
		ArrayList<SLSkiSeasonObject> arrayData = new ArrayList<SLSkiSeasonObject>(arrayDataOld.size());
		for (SLSkiSeasonObject object : arrayDataOld) {
			// Runs with a maximum of 0.99 or less are excluded.
			if (object.maxSpeed > 0.99)
				arrayData.add(object);
		}
		if (arrayData.size() > 0) {
			// Make overall season max speed
			float maxSpeed = 0.0f;
			// The season maximum is taken from the groups' maxSpeed. It is reached only when a run
			// passed the filter, so the season has at least one group.
			for (SLSkiSeasonGroup group : season.skiSeasonGroups) {
				if (group.maxSpeed > maxSpeed)
					maxSpeed = (float)group.maxSpeed;
			}
			// Only the top entry's copy is changed, so the season data keeps its original values.
			arrayData.get(0).maxSpeed = maxSpeed;
		}
		return arrayData;
	}

	//
	// This will return trails strung together.  Ordered by max speed descending.
	// It will return only one item for each trail (the max speed item)
	//
	public ArrayList<SLSkiSeasonObject> maxSpeedSingleArrayFromSeason(SLSkiSeasonData season) {
		// Merged per-trail objects, so each trail appears once with its best speed across the
		// season.
		HashMap<String, SLSkiSeasonObject> mapNewData = internalTrailDictionaryFromSeason(season);
		
		// Sort
		ArrayList<SLSkiSeasonObject> arrayData = new ArrayList<SLSkiSeasonObject>(mapNewData.values());
		class CustomComparator implements Comparator<SLSkiSeasonObject> {
			@Override
			public int compare(SLSkiSeasonObject lhs, SLSkiSeasonObject rhs) {
				if (lhs.maxSpeed < rhs.maxSpeed)
					return 1;
				if (lhs.maxSpeed > rhs.maxSpeed)
					return -1;
				if (lhs.difficulty < rhs.difficulty)
					return 1;
				if (lhs.difficulty > rhs.difficulty)
					return -1;
				return lhs.name.compareTo(rhs.name);
			}
		}
		Collections.sort(arrayData, new CustomComparator());
		ArrayList<SLSkiSeasonObject> arrayDataNew = new ArrayList<SLSkiSeasonObject>(arrayData.size());
		for (SLSkiSeasonObject object : arrayData) {
			if (object.maxSpeed > 0.99)
				arrayDataNew.add(object);
		}
		if (arrayDataNew.size() > 0) {
			// Make overall season max speed
			float maxSpeed = 0.0f;
			for (SLSkiSeasonGroup group : season.skiSeasonGroups) {
				if (group.maxSpeed > maxSpeed)
					maxSpeed = (float)group.maxSpeed;
			}
			// The top merged entry shows the season's highest group maximum.
			arrayDataNew.get(0).maxSpeed = maxSpeed;
		}
		return arrayDataNew;
	}

	//
	// This will return trails strung together.  Ordered by difficulty descending.
	//
	public ArrayList<SLSkiSeasonObject> difficultyArrayFromSeason(SLSkiSeasonData season) {
		// Hardest first, then most runs, then name. Unlike the other season lists, zero-valued
		// entries are not filtered out.
		HashMap<String, SLSkiSeasonObject> mapNewData = internalTrailDictionaryFromSeason(season);
		
		// Sort
		ArrayList<SLSkiSeasonObject> arrayData = new ArrayList<SLSkiSeasonObject>(mapNewData.values());
		class CustomComparator implements Comparator<SLSkiSeasonObject> {
			@Override
			public int compare(SLSkiSeasonObject lhs, SLSkiSeasonObject rhs) {
				if (lhs.difficulty < rhs.difficulty)
					return 1;
				if (lhs.difficulty > rhs.difficulty)
					return -1;
				if (lhs.numTimes < rhs.numTimes)
					return 1;
				if (lhs.numTimes > rhs.numTimes)
					return -1;
				return lhs.name.compareTo(rhs.name);
			}
		}
		Collections.sort(arrayData, new CustomComparator());
		return arrayData;
	}
	
	//
	// This will return trails strung together.  Ordered by linearMiles descending.
	//
	public ArrayList<SLSkiSeasonObject> distanceArrayFromSeason(SLSkiSeasonData season) {
		// Per-run copies sorted by linear distance. Runs at 0.09 or less are dropped afterwards.
		ArrayList<SLSkiSeasonObject> arrayDataOld = internalTrailArrayFromSeason(season);
		class CustomComparatorDistance implements Comparator<SLSkiSeasonObject> {
			@Override
			public int compare(SLSkiSeasonObject lhs, SLSkiSeasonObject rhs) {
				if (lhs.linearMiles < rhs.linearMiles)
					return 1;
				if (lhs.linearMiles > rhs.linearMiles)
					return -1;
				if (lhs.difficulty < rhs.difficulty)
					return 1;
				if (lhs.difficulty > rhs.difficulty)
					return -1;
				return lhs.name.compareTo(rhs.name);
			}
		}
		Collections.sort(arrayDataOld, new CustomComparatorDistance());
		ArrayList<SLSkiSeasonObject> arrayDataNew = new ArrayList<SLSkiSeasonObject>(arrayDataOld.size());
		for (SLSkiSeasonObject object : arrayDataOld) {
			if (object.linearMiles > 0.09)
				arrayDataNew.add(object);
		}
		return arrayDataNew;
	}
	
	//
	// This will return trails strung together.  Ordered by duration descending.
	//
	public ArrayList<SLSkiSeasonObject> durationArrayFromSeason(SLSkiSeasonData season) {
		// Per-run copies sorted by duration. Runs at 0.09 or less are dropped afterwards.
		ArrayList<SLSkiSeasonObject> arrayDataOld = internalTrailArrayFromSeason(season);
		class CustomComparatorDuration implements Comparator<SLSkiSeasonObject> {
			@Override
			public int compare(SLSkiSeasonObject lhs, SLSkiSeasonObject rhs) {
				if (lhs.durationHours < rhs.durationHours)
					return 1;
				if (lhs.durationHours > rhs.durationHours)
					return -1;
				if (lhs.difficulty < rhs.difficulty)
					return 1;
				if (lhs.difficulty > rhs.difficulty)
					return -1;
				return lhs.name.compareTo(rhs.name);
			}
		}
		Collections.sort(arrayDataOld, new CustomComparatorDuration());
		ArrayList<SLSkiSeasonObject> arrayDataNew = new ArrayList<SLSkiSeasonObject>(arrayDataOld.size());
		for (SLSkiSeasonObject object : arrayDataOld) {
			if (object.durationHours > 0.09)
				arrayDataNew.add(object);
		}
		return arrayDataNew;
	}
	
	//
	// This will return trails strung together.  Ordered by vertFeet descending.
	//
	public ArrayList<SLSkiSeasonObject> verticalFeetArrayFromSeason(SLSkiSeasonData season) {
		// Per-run copies sorted by vertical distance. Runs at 0.99 or less are dropped afterwards.
		ArrayList<SLSkiSeasonObject> arrayDataOld = internalTrailArrayFromSeason(season);
		class CustomComparatorDuration implements Comparator<SLSkiSeasonObject> {
			@Override
			public int compare(SLSkiSeasonObject lhs, SLSkiSeasonObject rhs) {
				if (lhs.vertFeet < rhs.vertFeet)
					return 1;
				if (lhs.vertFeet > rhs.vertFeet)
					return -1;
				if (lhs.difficulty < rhs.difficulty)
					return 1;
				if (lhs.difficulty > rhs.difficulty)
					return -1;
				return lhs.name.compareTo(rhs.name);
			}
		}
		Collections.sort(arrayDataOld, new CustomComparatorDuration());
		ArrayList<SLSkiSeasonObject> arrayDataNew = new ArrayList<SLSkiSeasonObject>(arrayDataOld.size());
		for (SLSkiSeasonObject object : arrayDataOld) {
			if (object.vertFeet > 0.99)
				arrayDataNew.add(object);
		}
		return arrayDataNew;
	}

	//
	// This class is used for filtering off year, season, etc.
	//
	public static class SLSkiSeasonFilter {
		/**
		 * Display label. It is a year span, a single year, the localized current-season text, or
		 * the "All" text with its span.
		 */
		public String name;
		/**
		 * Year span or single year. It is kept unchanged when name is replaced by the
		 * current-season text.
		 */
		public String yearName;
		/**
		 * Start bound as a "year-month-day hour:minute:second" string, compared as text against
		 * group timestamps.
		 */
		public String start;
		public String end;
		public boolean summerSeason;
		public boolean southernHemisphereSeason;
		/**
		 * Set only by currentSeasonInstanceWithFilters. sortFilterList puts it right after the
		 * "All" entry.
		 */
		public boolean currentSeason;
		/**
		 * Set only on the combined entry, which sortFilterList always puts first.
		 */
		public boolean allSeasons;
		
		/**
		 * Both bounds are exclusive. With start "2023-10-01 00:00:00", that exact timestamp is
		 * outside and "2023-10-01 00:00:01" is inside. A null argument throws.
		 */
		public boolean dateInFilter(String compareDate) {
			if (compareDate.compareTo(start) > 0) {
				if (compareDate.compareTo(end) < 0) {
					return true;
				}
			}
			return false;
		}
		
		/**
		 * Converts the Date to server-string form and then applies the same exclusive text
		 * comparison.
		 */
		public boolean dateInFilter(Date date) {
			String compareDate = SLTimeUtil.dateToServerString(date);
			if (compareDate.compareTo(start) > 0) {
				if (compareDate.compareTo(end) < 0) {
					return true;
				}
			}
			return false;
		}
		
		/**
		 * Sorts a copy, so the caller's list keeps its order. The result has the "All" entry
		 * first, then the current season, then the rest by start descending, newest first.
		 */
		public static ArrayList<SLSkiSeasonFilter> sortFilterList(ArrayList<SLSkiSeasonFilter> list) {
			ArrayList<SLSkiSeasonFilter> newList = new ArrayList<SLSkiSeasonFilter>(list.size());
			newList.addAll(list);
			class CustomComparator implements Comparator<SLSkiSeasonFilter> {
				@Override
				public int compare(SLSkiSeasonFilter one, SLSkiSeasonFilter two) {
					if (one.allSeasons)
						return -1;
					if (two.allSeasons)
						return 1;
					if (one.currentSeason)
						return -1;
					if (two.currentSeason)
						return 1;
					return two.start.compareTo(one.start);
				}
			}
			Collections.sort(newList, new CustomComparator());
			return newList;
		}
		
		public static SLSkiSeasonFilter currentSeasonInstance() {
			return currentSeasonInstanceWithFilters(false, false);
		}
		
		/**
		 * Builds the season containing the current server time, then marks it current and gives it
		 * the localized current-season name.
		 */
		public static SLSkiSeasonFilter currentSeasonInstanceWithFilters(boolean summerResort, boolean southernHemisphereResort) {
			SLSkiSeasonFilter seasonFilter = instanceFromTimeStampWithFilters(SLTimeUtil.currentTimeAsServer(), summerResort, southernHemisphereResort);
			seasonFilter.currentSeason = true;
			seasonFilter.name = SLAndroidPlatform.getApplication().getString(R.string.current_season);
			return seasonFilter;
		}
		
		public static SLSkiSeasonFilter instanceFromTimeStamp(String localTimeStamp) {
			return instanceFromTimeStampWithFilters(localTimeStamp, false, false); 
		}
		
		/**
		 * Northern winter resorts and southern summer resorts use October to September seasons.
		 * The other two combinations use the calendar year. For example, "2024-03-15 …" for a
		 * northern winter resort has month 3 < 10, so year becomes 2023, giving 2023-10-01
		 * 00:00:00 to 2024-09-30 23:59:59 named "2023-2024". For a southern winter resort it gives
		 * 2024-01-01 00:00:00 to 2024-12-31 23:59:59 named "2024".
		 */
		public static SLSkiSeasonFilter instanceFromTimeStampWithFilters(String localTimeStamp, boolean summerResort, boolean southernHemisphereResort) {
			// Figure out dates to put in string, depend on filters
			int resortNorthernHemisphere = 1; // 1 if not summer and not southern, or summer and southern, else 0
			if ((summerResort == true) && (southernHemisphereResort == false)) {
				resortNorthernHemisphere = 0;
			} else if ((summerResort == false) && (southernHemisphereResort == true)) {
				resortNorthernHemisphere = 0;
			}

			SLSkiSeasonFilter seasonFilter;
			seasonFilter = new SLSkiSeasonFilter();
			int year = SLSkiSeasonFilter.yearFromDate(localTimeStamp);
			if (resortNorthernHemisphere == 1) {
				// Season runs from October through September
				int month = SLSkiSeasonFilter.monthFromDate(localTimeStamp);
				// January to September belong to the season that started the previous October.
				// October to December start a new season, so "2024-10-05" gives 2024-2025.
				if (month < 10)
					--year;
				seasonFilter.start = year + "-10-01 00:00:00";
				// The end is one second before midnight, but dateInFilter excludes it, so a
				// timestamp of exactly 23:59:59 falls outside.
				seasonFilter.end = (year + 1) + "-09-30 23:59:59";
				seasonFilter.name = year + "-" + (year + 1);
			} else {
				// Season is the calendar year
				seasonFilter.start = year + "-01-01 00:00:00";
				seasonFilter.end = year + "-12-31 23:59:59";
				seasonFilter.name = "" + year;
			}
			// yearName keeps the span even when currentSeasonInstanceWithFilters later replaces
			// name.
			seasonFilter.yearName = seasonFilter.name;
			seasonFilter.summerSeason = summerResort;
			seasonFilter.southernHemisphereSeason = southernHemisphereResort;
			seasonFilter.currentSeason = false;
			seasonFilter.allSeasons = false;
			return seasonFilter;
		}
		
        /**
         * Reads the first four characters as the year. A shorter string or one with non-digits
         * there throws.
         */
        static int yearFromDate(String timeStamp) {
        	return Integer.parseInt(timeStamp.substring(0, 4));
        }
        
        /**
         * Reads characters 5 and 6, the month in "yyyy-MM-…" form, giving 1 to 12 for well-formed
         * input.
         */
        static int monthFromDate(String timeStamp) {
        	return Integer.parseInt(timeStamp.substring(5, 7));
        }
	}
	
	
	//
	// This is a data structure class.
	//
	
	public static class SLSkiSeasonGroup implements Serializable {
		/**
		 * Group guid. internalDayArrayFromSeason uses it as the day key when groups are not
		 * merged.
		 */
		public String guid;
		/**
		 * Resort guid used for the resort lookup and time zone when the group is regrouped into
		 * days.
		 */
		public String resortGuid;
		/**
		 * Parsed from the group's server timestamp. Day grouping formats it in the resort's time
		 * zone.
		 */
		public Date created;
		public double vertDistance;
		public double durationHours;
		public double linearMiles;
		public double maxAltitude;
		public double maxSpeed;
		public double aveSpeed;

		// Need to reference other objects.  Use flattened arrays.
		public ArrayList<SLSkiSeasonPerson> skiSeasonPersons;
		/**
		 * Per-completion objects, each with numTimes 1, filled by the generate methods after
		 * copySkiGroup.
		 */
		public ArrayList<SLSkiSeasonObject> skiSeasonObjects;
		
		public SLSkiSeasonGroup() {
			skiSeasonPersons = new ArrayList<SLSkiSeasonPerson>();
			skiSeasonObjects = new ArrayList<SLSkiSeasonObject>();
		}
		
		/**
		 * Sums numTimes over every object whose guid matches, ignoring case. It returns 0 when
		 * none match.
		 */
		public int getCountOfObjectByGuid(String guid) {
			int amount = 0;
			for (SLSkiSeasonObject object : skiSeasonObjects) {
				if (object.guid.equalsIgnoreCase(guid)) {
					amount += object.numTimes;
				}
			}
			return amount;
		}
		
		// Copy all the elements of the skiGroup
		void copySkiGroup(SkiGroup skiGroup) {
			// Copies scalar values only. The person and object lists are left as they are, and
			// callers fill them afterwards.
			guid = skiGroup.guid();
			resortGuid = skiGroup.guidResort();
			created = SLTimeUtil.serverStringToDate(skiGroup.createdDate());
			vertDistance = skiGroup.vertDistance();
			durationHours = skiGroup.duration();
			linearMiles = skiGroup.linearDistance();
			maxAltitude = skiGroup.maxAltitude();
			maxSpeed = skiGroup.maxSpeed();
			aveSpeed = skiGroup.avgSpeed();
		}
	}
	
	/**
	 * One companion entry. numTimes counts how often the companion was seen in the groups merged
	 * into the list that holds the entry.
	 */
	public static class SLSkiSeasonPerson implements Serializable {
		public String firstName;
		public String lastName;
		public String email;
		public String guid;
		/**
		 * Starts at 1 when the entry is created. It grows by 1 per repeat in the generate methods,
		 * and by the other entry's count when days are merged.
		 */
		public int numTimes;
		public Bitmap image;
	}
	
	/**
	 * Either a single completed lift or trail (numTimes 1) or, in the list methods, a merged total
	 * for one object guid.
	 */
	public static class SLSkiSeasonObject implements Serializable {
		/**
		 * 1 is a lift. 2, 7, 8 and 10 are treated as trails. Other values are kept but excluded
		 * from both lift and trail lists.
		 */
		public int type;
		public int difficulty;
		public String name;
		public String guid;
		public String resortName;
		public String resortGuid;
		/**
		 * Number of completions this object stands for. The day and season lists sum it when
		 * merging.
		 */
		public int numTimes;
		public double maxSpeed;
		public double vertFeet;
		public double linearMiles;
		public double durationHours;
		public Date created;
		
		// Copy all the elements of the skiObject
		void copySkiObject(SkiCompleted skiCompleted, SLResortListEntry entry) {
			// Copies a completion and stamps it with the resort entry passed in, so entry must be
			// non-null. numTimes starts at 1.
			type = skiCompleted.type();
			difficulty = skiCompleted.difficulty();
			// Fixed display names for these two objects
			if (skiCompleted.guidObject().equalsIgnoreCase("e177b0ba-d3a1-4d04-8f84-752447aecda9")) {
				name = "Resort Chair";
			} else if (skiCompleted.guidObject().equalsIgnoreCase("a41a2d6e-1560-40dd-9617-8841e16927ae")) {
				name = "Wa She Shu";
			} else {
				// Objects other than the two guid matches above keep the completion's own name.
				name = skiCompleted.name();
			}
			guid = skiCompleted.guidObject();
			// The resort name and guid come from the resort list entry, not from the completion
			// record.
			resortName = entry.name;
			resortGuid = entry.guid.guid;
			created = SLTimeUtil.serverStringToDate(skiCompleted.createdDate());
			// Each copy counts one completion. Merged totals come from summing these.
			numTimes = 1;
			vertFeet = skiCompleted.vertDistance();
			durationHours = skiCompleted.duration();
			linearMiles = skiCompleted.linearDistance();
			maxSpeed = skiCompleted.maxSpeed();
		}
	}
	

}
