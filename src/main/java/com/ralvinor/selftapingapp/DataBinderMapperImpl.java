/*
 * Resolves Android layout resource ids and root-view tags into data-binding classes for the 26
 * layouts listed here. getDataBinder first turns a resource id into a local id from 1 to 26
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag equals the exact tag
 * string for that layout before it builds the matching binding. getLayoutId goes the other way,
 * from tag string to resource id, through InnerLayoutIdLookup, and convertBrIdToString names
 * variable ids through InnerBrLookup. Adding a layout means keeping four places in step: a local
 * constant, its entry in the id lookup, a switch case, and a tag entry.
 */
package com.ralvinor.selftapingapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvinor.selftapingapp.databinding.ActivityAuditionDetailBindingImpl;
import com.ralvinor.selftapingapp.databinding.ActivityAuditionListBindingImpl;
import com.ralvinor.selftapingapp.databinding.ActivityAuditionPreCheckBindingImpl;
import com.ralvinor.selftapingapp.databinding.ActivityChoosePlanBindingImpl;
import com.ralvinor.selftapingapp.databinding.ActivityContactSupportUpgradeBindingImpl;
import com.ralvinor.selftapingapp.databinding.ActivityCountrylistBindingImpl;
import com.ralvinor.selftapingapp.databinding.ActivityFiltersBindingImpl;
import com.ralvinor.selftapingapp.databinding.ActivityJobDetailsBindingImpl;
import com.ralvinor.selftapingapp.databinding.ActivityUpgradeScreenBindingImpl;
import com.ralvinor.selftapingapp.databinding.AdapterChoosePlanBindingImpl;
import com.ralvinor.selftapingapp.databinding.AdapterSkillSearchBindingImpl;
import com.ralvinor.selftapingapp.databinding.ChangeSubscriptionAdapterBindingImpl;
import com.ralvinor.selftapingapp.databinding.FragmentBreakdownBindingImpl;
import com.ralvinor.selftapingapp.databinding.ItemBreakdownBindingImpl;
import com.ralvinor.selftapingapp.databinding.ItemCityFilterBindingImpl;
import com.ralvinor.selftapingapp.databinding.ItemCountryBindingImpl;
import com.ralvinor.selftapingapp.databinding.ItemCountryFilterBindingImpl;
import com.ralvinor.selftapingapp.databinding.ItemJobListBindingImpl;
import com.ralvinor.selftapingapp.databinding.ItemMyJobListBindingImpl;
import com.ralvinor.selftapingapp.databinding.ItemResumesBindingImpl;
import com.ralvinor.selftapingapp.databinding.ItemRolesBindingImpl;
import com.ralvinor.selftapingapp.databinding.ItemRolesParentBindingImpl;
import com.ralvinor.selftapingapp.databinding.ItemSelectedVideoBindingImpl;
import com.ralvinor.selftapingapp.databinding.ItemStatesFilterBindingImpl;
import com.ralvinor.selftapingapp.databinding.ItemUpcomingAuditionBindingImpl;
import com.ralvinor.selftapingapp.databinding.RowHeightWeightBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Handles only the layouts declared in this class; collectDependencies names one further mapper
 * from the data-binding library.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 26 with no gaps or repeats. None may be 0, because SparseIntArray.get
   * returns 0 for a missing key and getDataBinder treats 0 as a layout it does not handle.
   */
  private static final int LAYOUT_ACTIVITYAUDITIONDETAIL = 1;

  private static final int LAYOUT_ACTIVITYAUDITIONLIST = 2;

  private static final int LAYOUT_ACTIVITYAUDITIONPRECHECK = 3;

  private static final int LAYOUT_ACTIVITYCHOOSEPLAN = 4;

  private static final int LAYOUT_ACTIVITYCONTACTSUPPORTUPGRADE = 5;

  private static final int LAYOUT_ACTIVITYCOUNTRYLIST = 6;

  private static final int LAYOUT_ACTIVITYFILTERS = 7;

  private static final int LAYOUT_ACTIVITYJOBDETAILS = 8;

  private static final int LAYOUT_ACTIVITYUPGRADESCREEN = 9;

  private static final int LAYOUT_ADAPTERCHOOSEPLAN = 10;

  private static final int LAYOUT_ADAPTERSKILLSEARCH = 11;

  private static final int LAYOUT_CHANGESUBSCRIPTIONADAPTER = 12;

  private static final int LAYOUT_FRAGMENTBREAKDOWN = 13;

  private static final int LAYOUT_ITEMBREAKDOWN = 14;

  private static final int LAYOUT_ITEMCITYFILTER = 15;

  private static final int LAYOUT_ITEMCOUNTRY = 16;

  private static final int LAYOUT_ITEMCOUNTRYFILTER = 17;

  private static final int LAYOUT_ITEMJOBLIST = 18;

  private static final int LAYOUT_ITEMMYJOBLIST = 19;

  private static final int LAYOUT_ITEMRESUMES = 20;

  private static final int LAYOUT_ITEMROLES = 21;

  private static final int LAYOUT_ITEMROLESPARENT = 22;

  private static final int LAYOUT_ITEMSELECTEDVIDEO = 23;

  private static final int LAYOUT_ITEMSTATESFILTER = 24;

  private static final int LAYOUT_ITEMUPCOMINGAUDITION = 25;

  private static final int LAYOUT_ROWHEIGHTWEIGHT = 26;

  /**
   * Maps R.layout resource ids to the local ids above; the initial capacity of 26 equals the
   * number of entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);

  static {
    // Filled once when the class loads. A layout left out of this block makes getDataBinder return
    // null for it, even if a switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audition_detail, LAYOUT_ACTIVITYAUDITIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audition_list, LAYOUT_ACTIVITYAUDITIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audition_pre_check, LAYOUT_ACTIVITYAUDITIONPRECHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_plan, LAYOUT_ACTIVITYCHOOSEPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_support_upgrade, LAYOUT_ACTIVITYCONTACTSUPPORTUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_countrylist, LAYOUT_ACTIVITYCOUNTRYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filters, LAYOUT_ACTIVITYFILTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_job_details, LAYOUT_ACTIVITYJOBDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upgrade_screen, LAYOUT_ACTIVITYUPGRADESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_choose_plan, LAYOUT_ADAPTERCHOOSEPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_skill_search, LAYOUT_ADAPTERSKILLSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_subscription_adapter, LAYOUT_CHANGESUBSCRIPTIONADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_breakdown, LAYOUT_FRAGMENTBREAKDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_breakdown, LAYOUT_ITEMBREAKDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_city_filter, LAYOUT_ITEMCITYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_country, LAYOUT_ITEMCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_country_filter, LAYOUT_ITEMCOUNTRYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_job_list, LAYOUT_ITEMJOBLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_job_list, LAYOUT_ITEMMYJOBLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_resumes, LAYOUT_ITEMRESUMES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_roles, LAYOUT_ITEMROLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_roles_parent, LAYOUT_ITEMROLESPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_selected_video, LAYOUT_ITEMSELECTEDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_states_filter, LAYOUT_ITEMSTATESFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_upcoming_audition, LAYOUT_ITEMUPCOMINGAUDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_height_weight, LAYOUT_ROWHEIGHTWEIGHT);
  }

  /**
   * Returns the binding for a single root view, or null when layoutId is not one of the 26 layouts
   * here. Example: R.layout.item_country looks up to 16 and selects the LAYOUT_ITEMCOUNTRY case;
   * with the tag "layout/item_country_0" that case yields a new ItemCountryBindingImpl, and any
   * other non-null tag throws IllegalArgumentException naming the layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id absent from the table comes back as 0, which the next check treats as not
    // handled here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views of other layouts can lack a tag without
      // causing an error.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag fails with a RuntimeException instead of
      // returning null, unlike an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Calling equals on the literal accepts a tag of any type: a tag that is not a String never
      // matches, so it reaches the throw in that case.
      switch(localizedLayoutId) {
        // Every case has the same shape: build the binding on an exact tag match, otherwise throw.
        // No case falls through into the next one.
        case  LAYOUT_ACTIVITYAUDITIONDETAIL: {
          if ("layout/activity_audition_detail_0".equals(tag)) {
            return new ActivityAuditionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audition_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDITIONLIST: {
          if ("layout/activity_audition_list_0".equals(tag)) {
            return new ActivityAuditionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audition_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDITIONPRECHECK: {
          if ("layout/activity_audition_pre_check_0".equals(tag)) {
            return new ActivityAuditionPreCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audition_pre_check is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOOSEPLAN: {
          if ("layout/activity_choose_plan_0".equals(tag)) {
            return new ActivityChoosePlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTSUPPORTUPGRADE: {
          if ("layout/activity_contact_support_upgrade_0".equals(tag)) {
            return new ActivityContactSupportUpgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_support_upgrade is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOUNTRYLIST: {
          if ("layout/activity_countrylist_0".equals(tag)) {
            return new ActivityCountrylistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_countrylist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILTERS: {
          if ("layout/activity_filters_0".equals(tag)) {
            return new ActivityFiltersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_filters is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOBDETAILS: {
          if ("layout/activity_job_details_0".equals(tag)) {
            return new ActivityJobDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_job_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPGRADESCREEN: {
          if ("layout/activity_upgrade_screen_0".equals(tag)) {
            return new ActivityUpgradeScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upgrade_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERCHOOSEPLAN: {
          if ("layout/adapter_choose_plan_0".equals(tag)) {
            return new AdapterChoosePlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_choose_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSKILLSEARCH: {
          if ("layout/adapter_skill_search_0".equals(tag)) {
            return new AdapterSkillSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_skill_search is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANGESUBSCRIPTIONADAPTER: {
          if ("layout/change_subscription_adapter_0".equals(tag)) {
            return new ChangeSubscriptionAdapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for change_subscription_adapter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBREAKDOWN: {
          if ("layout/fragment_breakdown_0".equals(tag)) {
            return new FragmentBreakdownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_breakdown is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBREAKDOWN: {
          if ("layout/item_breakdown_0".equals(tag)) {
            return new ItemBreakdownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_breakdown is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCITYFILTER: {
          if ("layout/item_city_filter_0".equals(tag)) {
            return new ItemCityFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_city_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUNTRY: {
          if ("layout/item_country_0".equals(tag)) {
            return new ItemCountryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_country is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUNTRYFILTER: {
          if ("layout/item_country_filter_0".equals(tag)) {
            return new ItemCountryFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_country_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMJOBLIST: {
          if ("layout/item_job_list_0".equals(tag)) {
            return new ItemJobListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_job_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYJOBLIST: {
          if ("layout/item_my_job_list_0".equals(tag)) {
            return new ItemMyJobListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_job_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRESUMES: {
          if ("layout/item_resumes_0".equals(tag)) {
            return new ItemResumesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_resumes is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROLES: {
          if ("layout/item_roles_0".equals(tag)) {
            return new ItemRolesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_roles is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROLESPARENT: {
          if ("layout/item_roles_parent_0".equals(tag)) {
            return new ItemRolesParentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_roles_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTEDVIDEO: {
          if ("layout/item_selected_video_0".equals(tag)) {
            return new ItemSelectedVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_selected_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTATESFILTER: {
          if ("layout/item_states_filter_0".equals(tag)) {
            return new ItemStatesFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_states_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUPCOMINGAUDITION: {
          if ("layout/item_upcoming_audition_0".equals(tag)) {
            return new ItemUpcomingAuditionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_upcoming_audition is invalid. Received: " + tag);
        }
        // Last case; local id 26 is the highest value in the lookup table.
        case  LAYOUT_ROWHEIGHTWEIGHT: {
          if ("layout/row_height_weight_0".equals(tag)) {
            return new RowHeightWeightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_height_weight is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the local id is 0, meaning this mapper does not handle the layout. The
    // switch has a case for each of the 26 non-zero local ids, and each of those cases either
    // returns or throws.
    return null;
  }

  /**
   * Multi-root variant: apart from its tag check, it returns null for every input, because it
   * builds no binding from a view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method; an unknown layoutId skips the tag check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked. A known layout with an untagged first view throws, the
    // same rule the single-view method applies.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for known and unknown layouts alike, so a known layout with a tagged first view
    // still gets null.
    return null;
  }

  /**
   * Maps a root-view tag back to its resource id, with 0 standing for a null or unknown tag.
   * Example: "layout/item_roles_0" gives R.layout.item_roles, while "layout/item_roles_1" gives 0
   * because only the exact listed strings are keys.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Touching the nested class here runs its static initializer on first use, so the tag map is
    // built only when a tag is first looked up. The null check guards the unboxing when a key is
    // missing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a variable id, or null for any id other than 0 and 1, since
   * SparseArray.get yields null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding one newly made base-adapters mapper from the
   * data-binding library as this mapper's only listed dependency.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table for variable ids. As a nested class it is initialized only when
   * convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 matches the two entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is named "_all" and id 1 "mediaManageModel"; these are the only two keys.
      sKeys.put(0, "_all");
      sKeys.put(1, "mediaManageModel");
    }
  }

  /**
   * Tag-to-resource table, read only by getLayoutId. Each key is the same string getDataBinder
   * requires as the root tag for that layout, so the two must change together.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the full tag strings, including the "layout/" prefix and the "_0" ending.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

    static {
      // Example: the tag "layout/activity_filters_0" maps to R.layout.activity_filters, the same
      // resource that INTERNAL_LAYOUT_ID_LOOKUP turns into local id 7.
      sKeys.put("layout/activity_audition_detail_0", R.layout.activity_audition_detail);
      sKeys.put("layout/activity_audition_list_0", R.layout.activity_audition_list);
      sKeys.put("layout/activity_audition_pre_check_0", R.layout.activity_audition_pre_check);
      sKeys.put("layout/activity_choose_plan_0", R.layout.activity_choose_plan);
      sKeys.put("layout/activity_contact_support_upgrade_0", R.layout.activity_contact_support_upgrade);
      sKeys.put("layout/activity_countrylist_0", R.layout.activity_countrylist);
      sKeys.put("layout/activity_filters_0", R.layout.activity_filters);
      sKeys.put("layout/activity_job_details_0", R.layout.activity_job_details);
      sKeys.put("layout/activity_upgrade_screen_0", R.layout.activity_upgrade_screen);
      sKeys.put("layout/adapter_choose_plan_0", R.layout.adapter_choose_plan);
      sKeys.put("layout/adapter_skill_search_0", R.layout.adapter_skill_search);
      sKeys.put("layout/change_subscription_adapter_0", R.layout.change_subscription_adapter);
      sKeys.put("layout/fragment_breakdown_0", R.layout.fragment_breakdown);
      sKeys.put("layout/item_breakdown_0", R.layout.item_breakdown);
      sKeys.put("layout/item_city_filter_0", R.layout.item_city_filter);
      sKeys.put("layout/item_country_0", R.layout.item_country);
      sKeys.put("layout/item_country_filter_0", R.layout.item_country_filter);
      sKeys.put("layout/item_job_list_0", R.layout.item_job_list);
      sKeys.put("layout/item_my_job_list_0", R.layout.item_my_job_list);
      sKeys.put("layout/item_resumes_0", R.layout.item_resumes);
      sKeys.put("layout/item_roles_0", R.layout.item_roles);
      sKeys.put("layout/item_roles_parent_0", R.layout.item_roles_parent);
      sKeys.put("layout/item_selected_video_0", R.layout.item_selected_video);
      sKeys.put("layout/item_states_filter_0", R.layout.item_states_filter);
      sKeys.put("layout/item_upcoming_audition_0", R.layout.item_upcoming_audition);
      sKeys.put("layout/row_height_weight_0", R.layout.row_height_weight);
    }
  }
}
