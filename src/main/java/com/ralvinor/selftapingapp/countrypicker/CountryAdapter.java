/*
 * Shows a list of country entries in a RecyclerView, one row per FilmCenterResponse, each row
 * holding the entry's name and a flag image. The adapter keeps the caller's list and, on each
 * bind, reads the entry at that position, fills the row's text and image, and wires a click
 * handler. Flag images come from the static getDrawableFlag, which turns a two-letter code into a
 * drawable resource and falls back to a fixed default when no branch matches. Row taps are not
 * handled here; they are passed as a position to the MyClickListner that the caller supplies at
 * construction.
 */
package com.ralvinor.selftapingapp.countrypicker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvinor.selftapingapp.R;
import com.ralvinor.selftapingapp.webserviceModel.FilmCenterResponse;

import java.util.List;

/**
 * Adapter that turns the shared countries list into rows and passes row taps back to the caller.
 * RecyclerView calls onCreateViewHolder only when it needs a new row view, and onBindViewHolder
 * each time a row, new or recycled, must show a given position. So all per-entry state must be set
 * in onBindViewHolder, never in the holder's constructor.
 */
public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.ViewHolder> {

    /**
     * The caller's list itself, not a copy, since the constructor only stores the reference.
     * getItemCount and onBindViewHolder both read it, so if the caller adds or removes entries it
     * must also tell the adapter through RecyclerView's notify methods. Otherwise the shown rows
     * and the indices handed to the listener no longer match the list.
     */
    private List<FilmCenterResponse> countries;
    /**
     * Obtained once from the context's system service in the constructor and reused for every row
     * inflated in onCreateViewHolder.
     */
    private LayoutInflater inflater;
    /**
     * Kept so that onBindViewHolder can pass it to getDrawableFlag, which needs a Context to load
     * drawable resources.
     */
    private Context mContext;
    /**
     * Callback that receives the position of a tapped row. It is stored as given and called from
     * each row's click handler, so it must be set by the time a row can be tapped.
     */
    private MyClickListner clickListner;

    /**
     * Stores the three arguments and fetches the LayoutInflater at once. The context must not be
     * null, because getSystemService is called on it right here and a null context throws before
     * the adapter exists. The list and listener are not checked here; a null list fails later in
     * getItemCount, and a null listener fails only when a row is tapped.
     */
    public CountryAdapter(Context context, List<FilmCenterResponse> countries,MyClickListner clickListner) {
        this.mContext = context;
        this.countries = countries;
        this.clickListner = clickListner;
        // LAYOUT_INFLATER_SERVICE returns an Object, so the cast to LayoutInflater is required
        // before inflate can be called on it.
        this.inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Builds a fresh row view from item_country. RecyclerView calls this only when no recycled
     * holder of this view type is free. The holder does the findViewById lookups once, so later
     * binds reuse those references instead of searching the view tree again.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView while leaving the actual attaching to RecyclerView. It adds and removes
        // rows itself, and attaching here would add the view a second time.
        View view = inflater.inflate(R.layout.item_country, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Fills a holder, new or recycled, with the entry at position. Each value is set on every bind
     * because a recycled holder still shows the previous entry's name, flag and click handler
     * until they are overwritten here. For example, if the holder last showed position 3 and is
     * now bound to position 10, all three values are replaced by those of countries.get(10).
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Reads straight from the shared list. The position must be in range 0 to getItemCount()
        // minus 1, which RecyclerView keeps only as long as the list has not changed without a
        // notify call.
        final FilmCenterResponse country = countries.get(position);
        holder.name.setText(country.getCountryName());
        // Forces the flag visible on every bind, whatever visibility the recycled view last had,
        // so no row is left without its image from earlier use.
        holder.icon.setVisibility(View.VISIBLE);
        // The country code is passed to getDrawableFlag as is. A code that matches no branch still
        // shows the default flag there rather than leaving the image empty, but a null code throws
        // inside getDrawableFlag.
        holder.icon.setImageDrawable(getDrawableFlag(country.getCountryCode(),mContext));

        // Replaces any handler left from an earlier bind of this holder, so a tap reports only the
        // position of the current bind. The lambda captures the position value given to this bind,
        // and the listener gets that number as an index into the same countries list.
        holder.itemView.setOnClickListener(view -> clickListner.onItemClick(position));
    }

    /**
     * RecyclerView uses this count to decide how many rows exist and which positions it may bind.
     * An empty list yields zero rows, so neither bind nor click is ever reached.
     */
    @Override
    public int getItemCount() {
        return countries.size();
    }

    /**
     * Holds the two child views of one row so binds need not look them up again. As a non-static
     * inner class, each holder keeps a reference to the adapter that created it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Text view for the entry's name, set again on each bind.
         */
        private TextView name;
        /**
         * Image view for the flag, made visible and given a drawable on each bind.
         */
        private ImageView icon;

        /**
         * Looks up both children once, when the row is first inflated. The ids must exist in
         * item_country; if one is missing, findViewById returns null and the first bind throws
         * when it calls setText or setImageDrawable on it.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            // The cast is needed because the compile-time type here is View; a view under this id
            // that is not a TextView would throw ClassCastException at this line.
            name = (TextView) itemView.findViewById(R.id.name);
            icon = (ImageView) itemView.findViewById(R.id.ivFlag);
        }
    }

    /**
     * Maps a two-letter code to a flag drawable by walking an if-else chain in order, comparing
     * case-insensitively, and stopping at the first branch that matches. The default cz_flag is
     * loaded before the chain, so any code that matches no branch returns it unchanged. For
     * example, "DE" matches the "de" branch and returns de_flag, while an unlisted code such as
     * "qq" passes every branch and returns cz_flag. The method is static and uses only its
     * arguments, so other classes can call it with any Context.
     */
    public static Drawable getDrawableFlag(String code, Context context) {
        // This load always happens, even when a later branch replaces the result, because it is
        // the value returned when no branch matches.
        Drawable drawable = context.getDrawable(R.drawable.cz_flag);
        // The code must not be null, since equalsIgnoreCase is called on it in each test and a
        // null code throws NullPointerException at this first one. Lookup costs grow with the
        // chain: a code near the end is compared against nearly every branch before it matches.
        // Case does not matter, so "Id", "ID" and "id" all give id_flag. Surrounding spaces are
        // not trimmed, so " id" matches no branch and gives the default flag.
        if (code.equalsIgnoreCase("id")) drawable = context.getDrawable(R.drawable.id_flag);
        else if (code.equalsIgnoreCase("ab")) drawable = context.getDrawable(R.drawable.ab_flag);
        else if (code.equalsIgnoreCase("fi")) drawable = context.getDrawable(R.drawable.fi_flag);
        else if (code.equalsIgnoreCase("fj")) drawable = context.getDrawable(R.drawable.fj_flag);
        else if (code.equalsIgnoreCase("fk")) drawable = context.getDrawable(R.drawable.fk_flag);
        else if (code.equalsIgnoreCase("fm")) drawable = context.getDrawable(R.drawable.fm_flag);
        else if (code.equalsIgnoreCase("fo")) drawable = context.getDrawable(R.drawable.fo_flag);
        else if (code.equalsIgnoreCase("fr")) drawable = context.getDrawable(R.drawable.fr_flag);
        else if (code.equalsIgnoreCase("ad")) drawable = context.getDrawable(R.drawable.ad_flag);
        else if (code.equalsIgnoreCase("ae")) drawable = context.getDrawable(R.drawable.ae_flag);
        else if (code.equalsIgnoreCase("af")) drawable = context.getDrawable(R.drawable.af_flag);
        else if (code.equalsIgnoreCase("ag")) drawable = context.getDrawable(R.drawable.ag_flag);
        else if (code.equalsIgnoreCase("ai")) drawable = context.getDrawable(R.drawable.ai_flag);
        else if (code.equalsIgnoreCase("al")) drawable = context.getDrawable(R.drawable.al_flag);
        else if (code.equalsIgnoreCase("am")) drawable = context.getDrawable(R.drawable.am_flag);
        else if (code.equalsIgnoreCase("ao")) drawable = context.getDrawable(R.drawable.ao_flag);
        else if (code.equalsIgnoreCase("aq")) drawable = context.getDrawable(R.drawable.aq_flag);
        else if (code.equalsIgnoreCase("ar")) drawable = context.getDrawable(R.drawable.ar_flag);
        else if (code.equalsIgnoreCase("as")) drawable = context.getDrawable(R.drawable.as_flag);
        else if (code.equalsIgnoreCase("at")) drawable = context.getDrawable(R.drawable.at_flag);
        else if (code.equalsIgnoreCase("au")) drawable = context.getDrawable(R.drawable.au_flag);
        else if (code.equalsIgnoreCase("aw")) drawable = context.getDrawable(R.drawable.aw_flag);
        else if (code.equalsIgnoreCase("ax")) drawable = context.getDrawable(R.drawable.ax_flag);
        else if (code.equalsIgnoreCase("az")) drawable = context.getDrawable(R.drawable.az_flag);
        else if (code.equalsIgnoreCase("ba")) drawable = context.getDrawable(R.drawable.ba_flag);
        else if (code.equalsIgnoreCase("bb")) drawable = context.getDrawable(R.drawable.bb_flag);
        else if (code.equalsIgnoreCase("bd")) drawable = context.getDrawable(R.drawable.bd_flag);
        else if (code.equalsIgnoreCase("be")) drawable = context.getDrawable(R.drawable.be_flag);
        else if (code.equalsIgnoreCase("bf")) drawable = context.getDrawable(R.drawable.bf_flag);
        else if (code.equalsIgnoreCase("bg")) drawable = context.getDrawable(R.drawable.bg_flag);
        else if (code.equalsIgnoreCase("bh")) drawable = context.getDrawable(R.drawable.bh_flag);
        else if (code.equalsIgnoreCase("bi")) drawable = context.getDrawable(R.drawable.bi_flag);
        else if (code.equalsIgnoreCase("bj")) drawable = context.getDrawable(R.drawable.bj_flag);
        else if (code.equalsIgnoreCase("bl")) drawable = context.getDrawable(R.drawable.bl_flag);
        else if (code.equalsIgnoreCase("bm")) drawable = context.getDrawable(R.drawable.bm_flag);
        else if (code.equalsIgnoreCase("bn")) drawable = context.getDrawable(R.drawable.bn_flag);
        else if (code.equalsIgnoreCase("bo")) drawable = context.getDrawable(R.drawable.bo_flag);
        else if (code.equalsIgnoreCase("bq")) drawable = context.getDrawable(R.drawable.bq_flag);
        else if (code.equalsIgnoreCase("br")) drawable = context.getDrawable(R.drawable.br_flag);
        else if (code.equalsIgnoreCase("bs")) drawable = context.getDrawable(R.drawable.bs_flag);
        else if (code.equalsIgnoreCase("bt")) drawable = context.getDrawable(R.drawable.bt_flag);
        else if (code.equalsIgnoreCase("bv")) drawable = context.getDrawable(R.drawable.bv_flag);
        else if (code.equalsIgnoreCase("bw")) drawable = context.getDrawable(R.drawable.bw_flag);
        else if (code.equalsIgnoreCase("by")) drawable = context.getDrawable(R.drawable.by_flag);
        else if (code.equalsIgnoreCase("bz")) drawable = context.getDrawable(R.drawable.bz_flag);
        else if (code.equalsIgnoreCase("ca")) drawable = context.getDrawable(R.drawable.ca_flag);
        else if (code.equalsIgnoreCase("cc")) drawable = context.getDrawable(R.drawable.cc_flag);
        else if (code.equalsIgnoreCase("cd")) drawable = context.getDrawable(R.drawable.cd_flag);
        else if (code.equalsIgnoreCase("cf")) drawable = context.getDrawable(R.drawable.cf_flag);
        else if (code.equalsIgnoreCase("cg")) drawable = context.getDrawable(R.drawable.cg_flag);
        else if (code.equalsIgnoreCase("ch")) drawable = context.getDrawable(R.drawable.ch_flag);
        else if (code.equalsIgnoreCase("ci")) drawable = context.getDrawable(R.drawable.ci_flag);
        else if (code.equalsIgnoreCase("ck")) drawable = context.getDrawable(R.drawable.ck_flag);
        else if (code.equalsIgnoreCase("cl")) drawable = context.getDrawable(R.drawable.cl_flag);
        else if (code.equalsIgnoreCase("cm")) drawable = context.getDrawable(R.drawable.cm_flag);
        else if (code.equalsIgnoreCase("cn")) drawable = context.getDrawable(R.drawable.cn_flag);
        else if (code.equalsIgnoreCase("co")) drawable = context.getDrawable(R.drawable.co_flag);
        else if (code.equalsIgnoreCase("cr")) drawable = context.getDrawable(R.drawable.cr_flag);
        else if (code.equalsIgnoreCase("cu")) drawable = context.getDrawable(R.drawable.cu_flag);
        else if (code.equalsIgnoreCase("cv")) drawable = context.getDrawable(R.drawable.cv_flag);
        else if (code.equalsIgnoreCase("cw")) drawable = context.getDrawable(R.drawable.cw_flag);
        else if (code.equalsIgnoreCase("cy")) drawable = context.getDrawable(R.drawable.cy_flag);
        else if (code.equalsIgnoreCase("cz")) drawable = context.getDrawable(R.drawable.cz_flag);
        else if (code.equalsIgnoreCase("de")) drawable = context.getDrawable(R.drawable.de_flag);
        else if (code.equalsIgnoreCase("dj")) drawable = context.getDrawable(R.drawable.dj_flag);
        else if (code.equalsIgnoreCase("dk")) drawable = context.getDrawable(R.drawable.dk_flag);
        else if (code.equalsIgnoreCase("dm")) drawable = context.getDrawable(R.drawable.dm_flag);
        else if (code.equalsIgnoreCase("do")) drawable = context.getDrawable(R.drawable.do_flag);
        else if (code.equalsIgnoreCase("dz")) drawable = context.getDrawable(R.drawable.dz_flag);
        else if (code.equalsIgnoreCase("ec")) drawable = context.getDrawable(R.drawable.ec_flag);
        else if (code.equalsIgnoreCase("ee")) drawable = context.getDrawable(R.drawable.ee_flag);
        else if (code.equalsIgnoreCase("eg")) drawable = context.getDrawable(R.drawable.eg_flag);
        else if (code.equalsIgnoreCase("eh")) drawable = context.getDrawable(R.drawable.eh_flag);
        else if (code.equalsIgnoreCase("er")) drawable = context.getDrawable(R.drawable.er_flag);
        else if (code.equalsIgnoreCase("es")) drawable = context.getDrawable(R.drawable.es_flag);
        else if (code.equalsIgnoreCase("et")) drawable = context.getDrawable(R.drawable.et_flag);
        else if (code.equalsIgnoreCase("fi")) drawable = context.getDrawable(R.drawable.fi_flag);
        else if (code.equalsIgnoreCase("fj")) drawable = context.getDrawable(R.drawable.fj_flag);
        else if (code.equalsIgnoreCase("fk")) drawable = context.getDrawable(R.drawable.fk_flag);
        else if (code.equalsIgnoreCase("fm")) drawable = context.getDrawable(R.drawable.fm_flag);
        else if (code.equalsIgnoreCase("fo")) drawable = context.getDrawable(R.drawable.fo_flag);
        else if (code.equalsIgnoreCase("fr")) drawable = context.getDrawable(R.drawable.fr_flag);
        else if (code.equalsIgnoreCase("ga")) drawable = context.getDrawable(R.drawable.ga_flag);
        else if (code.equalsIgnoreCase("gb")) drawable = context.getDrawable(R.drawable.gb_flag);
        else if (code.equalsIgnoreCase("gd")) drawable = context.getDrawable(R.drawable.gd_flag);
        else if (code.equalsIgnoreCase("ge")) drawable = context.getDrawable(R.drawable.ge_flag);
        else if (code.equalsIgnoreCase("gh")) drawable = context.getDrawable(R.drawable.gh_flag);
        else if (code.equalsIgnoreCase("gi")) drawable = context.getDrawable(R.drawable.gi_flag);
        else if (code.equalsIgnoreCase("gl")) drawable = context.getDrawable(R.drawable.gl_flag);
        else if (code.equalsIgnoreCase("gm")) drawable = context.getDrawable(R.drawable.gm_flag);
        else if (code.equalsIgnoreCase("gn")) drawable = context.getDrawable(R.drawable.gn_flag);
        else if (code.equalsIgnoreCase("gp")) drawable = context.getDrawable(R.drawable.gp_flag);
        else if (code.equalsIgnoreCase("gq")) drawable = context.getDrawable(R.drawable.gq_flag);
        else if (code.equalsIgnoreCase("gr")) drawable = context.getDrawable(R.drawable.gr_flag);
        else if (code.equalsIgnoreCase("gs")) drawable = context.getDrawable(R.drawable.gs_flag);
        else if (code.equalsIgnoreCase("gt")) drawable = context.getDrawable(R.drawable.gt_flag);
        else if (code.equalsIgnoreCase("gu")) drawable = context.getDrawable(R.drawable.gu_flag);
        else if (code.equalsIgnoreCase("gw")) drawable = context.getDrawable(R.drawable.gw_flag);
        else if (code.equalsIgnoreCase("gy")) drawable = context.getDrawable(R.drawable.gy_flag);
        else if (code.equalsIgnoreCase("hk")) drawable = context.getDrawable(R.drawable.hk_flag);
        else if (code.equalsIgnoreCase("hm")) drawable = context.getDrawable(R.drawable.hm_flag);
        else if (code.equalsIgnoreCase("hn")) drawable = context.getDrawable(R.drawable.hn_flag);
        else if (code.equalsIgnoreCase("hr")) drawable = context.getDrawable(R.drawable.hr_flag);
        else if (code.equalsIgnoreCase("ht")) drawable = context.getDrawable(R.drawable.ht_flag);
        else if (code.equalsIgnoreCase("hu")) drawable = context.getDrawable(R.drawable.hu_flag);
        else if (code.equalsIgnoreCase("id")) drawable = context.getDrawable(R.drawable.id_flag);
        else if (code.equalsIgnoreCase("ie")) drawable = context.getDrawable(R.drawable.ie_flag);
        else if (code.equalsIgnoreCase("il")) drawable = context.getDrawable(R.drawable.il_flag);
        else if (code.equalsIgnoreCase("im")) drawable = context.getDrawable(R.drawable.im_flag);
        else if (code.equalsIgnoreCase("in")) drawable = context.getDrawable(R.drawable.in_flag);
        else if (code.equalsIgnoreCase("io")) drawable = context.getDrawable(R.drawable.io_flag);
        else if (code.equalsIgnoreCase("iq")) drawable = context.getDrawable(R.drawable.iq_flag);
        else if (code.equalsIgnoreCase("ir")) drawable = context.getDrawable(R.drawable.ir_flag);
        else if (code.equalsIgnoreCase("is")) drawable = context.getDrawable(R.drawable.is_flag);
        else if (code.equalsIgnoreCase("it")) drawable = context.getDrawable(R.drawable.it_flag);
        else if (code.equalsIgnoreCase("je")) drawable = context.getDrawable(R.drawable.je_flag);
        else if (code.equalsIgnoreCase("jm")) drawable = context.getDrawable(R.drawable.jm_flag);
        else if (code.equalsIgnoreCase("jo")) drawable = context.getDrawable(R.drawable.jo_flag);
        else if (code.equalsIgnoreCase("jp")) drawable = context.getDrawable(R.drawable.jp_flag);
        else if (code.equalsIgnoreCase("ke")) drawable = context.getDrawable(R.drawable.ke_flag);
        else if (code.equalsIgnoreCase("kg")) drawable = context.getDrawable(R.drawable.kg_flag);
        else if (code.equalsIgnoreCase("kh")) drawable = context.getDrawable(R.drawable.kh_flag);
        else if (code.equalsIgnoreCase("ki")) drawable = context.getDrawable(R.drawable.ki_flag);
        else if (code.equalsIgnoreCase("km")) drawable = context.getDrawable(R.drawable.km_flag);
        else if (code.equalsIgnoreCase("kn")) drawable = context.getDrawable(R.drawable.kn_flag);
        else if (code.equalsIgnoreCase("kp")) drawable = context.getDrawable(R.drawable.kp_flag);
        else if (code.equalsIgnoreCase("kr")) drawable = context.getDrawable(R.drawable.kr_flag);
        else if (code.equalsIgnoreCase("kw")) drawable = context.getDrawable(R.drawable.kw_flag);
        else if (code.equalsIgnoreCase("ky")) drawable = context.getDrawable(R.drawable.ky_flag);
        else if (code.equalsIgnoreCase("kz")) drawable = context.getDrawable(R.drawable.kz_flag);
        else if (code.equalsIgnoreCase("la")) drawable = context.getDrawable(R.drawable.la_flag);
        else if (code.equalsIgnoreCase("lb")) drawable = context.getDrawable(R.drawable.lb_flag);
        else if (code.equalsIgnoreCase("lc")) drawable = context.getDrawable(R.drawable.lc_flag);
        else if (code.equalsIgnoreCase("li")) drawable = context.getDrawable(R.drawable.li_flag);
        else if (code.equalsIgnoreCase("lk")) drawable = context.getDrawable(R.drawable.lk_flag);
        else if (code.equalsIgnoreCase("lr")) drawable = context.getDrawable(R.drawable.lr_flag);
        else if (code.equalsIgnoreCase("ls")) drawable = context.getDrawable(R.drawable.ls_flag);
        else if (code.equalsIgnoreCase("lt")) drawable = context.getDrawable(R.drawable.lt_flag);
        else if (code.equalsIgnoreCase("lu")) drawable = context.getDrawable(R.drawable.lu_flag);
        else if (code.equalsIgnoreCase("lv")) drawable = context.getDrawable(R.drawable.lv_flag);
        else if (code.equalsIgnoreCase("ly")) drawable = context.getDrawable(R.drawable.ly_flag);
        else if (code.equalsIgnoreCase("ma")) drawable = context.getDrawable(R.drawable.ma_flag);
        else if (code.equalsIgnoreCase("mc")) drawable = context.getDrawable(R.drawable.mc_flag);
        else if (code.equalsIgnoreCase("md")) drawable = context.getDrawable(R.drawable.md_flag);
        else if (code.equalsIgnoreCase("me")) drawable = context.getDrawable(R.drawable.me_flag);
        else if (code.equalsIgnoreCase("mf")) drawable = context.getDrawable(R.drawable.mf_flag);
        else if (code.equalsIgnoreCase("mg")) drawable = context.getDrawable(R.drawable.mg_flag);
        else if (code.equalsIgnoreCase("mh")) drawable = context.getDrawable(R.drawable.mh_flag);
        else if (code.equalsIgnoreCase("mk")) drawable = context.getDrawable(R.drawable.mk_flag);
        else if (code.equalsIgnoreCase("ml")) drawable = context.getDrawable(R.drawable.ml_flag);
        else if (code.equalsIgnoreCase("mm")) drawable = context.getDrawable(R.drawable.mm_flag);
        else if (code.equalsIgnoreCase("mn")) drawable = context.getDrawable(R.drawable.mn_flag);
        else if (code.equalsIgnoreCase("mo")) drawable = context.getDrawable(R.drawable.mo_flag);
        else if (code.equalsIgnoreCase("mp")) drawable = context.getDrawable(R.drawable.mp_flag);
        else if (code.equalsIgnoreCase("mq")) drawable = context.getDrawable(R.drawable.mq_flag);
        else if (code.equalsIgnoreCase("mr")) drawable = context.getDrawable(R.drawable.mr_flag);
        else if (code.equalsIgnoreCase("ms")) drawable = context.getDrawable(R.drawable.ms_flag);
        else if (code.equalsIgnoreCase("mt")) drawable = context.getDrawable(R.drawable.mt_flag);
        else if (code.equalsIgnoreCase("mu")) drawable = context.getDrawable(R.drawable.mu_flag);
        else if (code.equalsIgnoreCase("mv")) drawable = context.getDrawable(R.drawable.mv_flag);
        else if (code.equalsIgnoreCase("mw")) drawable = context.getDrawable(R.drawable.mw_flag);
        else if (code.equalsIgnoreCase("mx")) drawable = context.getDrawable(R.drawable.mx_flag);
        else if (code.equalsIgnoreCase("my")) drawable = context.getDrawable(R.drawable.my_flag);
        else if (code.equalsIgnoreCase("mz")) drawable = context.getDrawable(R.drawable.mz_flag);
        else if (code.equalsIgnoreCase("na")) drawable = context.getDrawable(R.drawable.na_flag);
        else if (code.equalsIgnoreCase("nc")) drawable = context.getDrawable(R.drawable.nc_flag);
        else if (code.equalsIgnoreCase("ne")) drawable = context.getDrawable(R.drawable.ne_flag);
        else if (code.equalsIgnoreCase("nf")) drawable = context.getDrawable(R.drawable.nf_flag);
        else if (code.equalsIgnoreCase("ng")) drawable = context.getDrawable(R.drawable.ng_flag);
        else if (code.equalsIgnoreCase("ni")) drawable = context.getDrawable(R.drawable.ni_flag);
        else if (code.equalsIgnoreCase("nl")) drawable = context.getDrawable(R.drawable.nl_flag);
        else if (code.equalsIgnoreCase("no")) drawable = context.getDrawable(R.drawable.no_flag);
        else if (code.equalsIgnoreCase("np")) drawable = context.getDrawable(R.drawable.np_flag);
        else if (code.equalsIgnoreCase("nr")) drawable = context.getDrawable(R.drawable.nr_flag);
        else if (code.equalsIgnoreCase("nu")) drawable = context.getDrawable(R.drawable.nu_flag);
        else if (code.equalsIgnoreCase("nz")) drawable = context.getDrawable(R.drawable.nz_flag);
        else if (code.equalsIgnoreCase("om")) drawable = context.getDrawable(R.drawable.om_flag);
        else if (code.equalsIgnoreCase("pa")) drawable = context.getDrawable(R.drawable.pa_flag);
        else if (code.equalsIgnoreCase("pe")) drawable = context.getDrawable(R.drawable.pe_flag);
        else if (code.equalsIgnoreCase("pf")) drawable = context.getDrawable(R.drawable.pf_flag);
        else if (code.equalsIgnoreCase("pg")) drawable = context.getDrawable(R.drawable.pg_flag);
        else if (code.equalsIgnoreCase("ph")) drawable = context.getDrawable(R.drawable.ph_flag);
        else if (code.equalsIgnoreCase("pk")) drawable = context.getDrawable(R.drawable.pk_flag);
        else if (code.equalsIgnoreCase("pl")) drawable = context.getDrawable(R.drawable.pl_flag);
        else if (code.equalsIgnoreCase("pm")) drawable = context.getDrawable(R.drawable.pm_flag);
        else if (code.equalsIgnoreCase("pn")) drawable = context.getDrawable(R.drawable.pn_flag);
        else if (code.equalsIgnoreCase("pr")) drawable = context.getDrawable(R.drawable.pr_flag);
        else if (code.equalsIgnoreCase("ps")) drawable = context.getDrawable(R.drawable.ps_flag);
        else if (code.equalsIgnoreCase("pt")) drawable = context.getDrawable(R.drawable.pt_flag);
        else if (code.equalsIgnoreCase("pw")) drawable = context.getDrawable(R.drawable.pw_flag);
        else if (code.equalsIgnoreCase("py")) drawable = context.getDrawable(R.drawable.py_flag);
        else if (code.equalsIgnoreCase("qa")) drawable = context.getDrawable(R.drawable.qa_flag);
        else if (code.equalsIgnoreCase("re")) drawable = context.getDrawable(R.drawable.re_flag);
        else if (code.equalsIgnoreCase("ro")) drawable = context.getDrawable(R.drawable.ro_flag);
        else if (code.equalsIgnoreCase("rs")) drawable = context.getDrawable(R.drawable.rs_flag);
        else if (code.equalsIgnoreCase("ru")) drawable = context.getDrawable(R.drawable.ru_flag);
        else if (code.equalsIgnoreCase("rw")) drawable = context.getDrawable(R.drawable.rw_flag);
        else if (code.equalsIgnoreCase("sa")) drawable = context.getDrawable(R.drawable.sa_flag);
        else if (code.equalsIgnoreCase("sb")) drawable = context.getDrawable(R.drawable.sb_flag);
        else if (code.equalsIgnoreCase("sc")) drawable = context.getDrawable(R.drawable.sc_flag);
        else if (code.equalsIgnoreCase("sd")) drawable = context.getDrawable(R.drawable.sd_flag);
        else if (code.equalsIgnoreCase("se")) drawable = context.getDrawable(R.drawable.se_flag);
        else if (code.equalsIgnoreCase("sg")) drawable = context.getDrawable(R.drawable.sg_flag);
        else if (code.equalsIgnoreCase("sh")) drawable = context.getDrawable(R.drawable.sh_flag);
        else if (code.equalsIgnoreCase("si")) drawable = context.getDrawable(R.drawable.si_flag);
        else if (code.equalsIgnoreCase("sj")) drawable = context.getDrawable(R.drawable.sj_flag);
        else if (code.equalsIgnoreCase("sk")) drawable = context.getDrawable(R.drawable.sk_flag);
        else if (code.equalsIgnoreCase("sl")) drawable = context.getDrawable(R.drawable.sl_flag);
        else if (code.equalsIgnoreCase("sm")) drawable = context.getDrawable(R.drawable.sm_flag);
        else if (code.equalsIgnoreCase("sn")) drawable = context.getDrawable(R.drawable.sn_flag);
        else if (code.equalsIgnoreCase("so")) drawable = context.getDrawable(R.drawable.so_flag);
        else if (code.equalsIgnoreCase("sr")) drawable = context.getDrawable(R.drawable.sr_flag);
        else if (code.equalsIgnoreCase("st")) drawable = context.getDrawable(R.drawable.st_flag);
        else if (code.equalsIgnoreCase("sv")) drawable = context.getDrawable(R.drawable.sv_flag);
        else if (code.equalsIgnoreCase("sx")) drawable = context.getDrawable(R.drawable.sx_flag);
        else if (code.equalsIgnoreCase("sy")) drawable = context.getDrawable(R.drawable.sy_flag);
        else if (code.equalsIgnoreCase("sz")) drawable = context.getDrawable(R.drawable.sz_flag);
        else if (code.equalsIgnoreCase("tc")) drawable = context.getDrawable(R.drawable.tc_flag);
        else if (code.equalsIgnoreCase("td")) drawable = context.getDrawable(R.drawable.td_flag);
        else if (code.equalsIgnoreCase("tf")) drawable = context.getDrawable(R.drawable.tf_flag);
        else if (code.equalsIgnoreCase("tg")) drawable = context.getDrawable(R.drawable.tg_flag);
        else if (code.equalsIgnoreCase("th")) drawable = context.getDrawable(R.drawable.th_flag);
        else if (code.equalsIgnoreCase("tj")) drawable = context.getDrawable(R.drawable.tj_flag);
        else if (code.equalsIgnoreCase("tk")) drawable = context.getDrawable(R.drawable.tk_flag);
        else if (code.equalsIgnoreCase("tl")) drawable = context.getDrawable(R.drawable.tl_flag);
        else if (code.equalsIgnoreCase("tm")) drawable = context.getDrawable(R.drawable.tm_flag);
        else if (code.equalsIgnoreCase("tn")) drawable = context.getDrawable(R.drawable.tn_flag);
        else if (code.equalsIgnoreCase("to")) drawable = context.getDrawable(R.drawable.to_flag);
        else if (code.equalsIgnoreCase("tr")) drawable = context.getDrawable(R.drawable.tr_flag);
        else if (code.equalsIgnoreCase("tt")) drawable = context.getDrawable(R.drawable.tt_flag);
        else if (code.equalsIgnoreCase("tv")) drawable = context.getDrawable(R.drawable.tv_flag);
        else if (code.equalsIgnoreCase("tw")) drawable = context.getDrawable(R.drawable.tw_flag);
        else if (code.equalsIgnoreCase("tz")) drawable = context.getDrawable(R.drawable.tz_flag);
        else if (code.equalsIgnoreCase("ua")) drawable = context.getDrawable(R.drawable.ua_flag);
        else if (code.equalsIgnoreCase("ug")) drawable = context.getDrawable(R.drawable.ug_flag);
        else if (code.equalsIgnoreCase("um")) drawable = context.getDrawable(R.drawable.um_flag);
        else if (code.equalsIgnoreCase("us")) drawable = context.getDrawable(R.drawable.us_flag);
        else if (code.equalsIgnoreCase("uy")) drawable = context.getDrawable(R.drawable.uy_flag);
        else if (code.equalsIgnoreCase("uz")) drawable = context.getDrawable(R.drawable.uz_flag);
        else if (code.equalsIgnoreCase("va")) drawable = context.getDrawable(R.drawable.va_flag);
        else if (code.equalsIgnoreCase("vc")) drawable = context.getDrawable(R.drawable.vc_flag);
        else if (code.equalsIgnoreCase("ve")) drawable = context.getDrawable(R.drawable.ve_flag);
        else if (code.equalsIgnoreCase("vg")) drawable = context.getDrawable(R.drawable.vg_flag);
        else if (code.equalsIgnoreCase("vi")) drawable = context.getDrawable(R.drawable.vi_flag);
        else if (code.equalsIgnoreCase("vn")) drawable = context.getDrawable(R.drawable.vn_flag);
        else if (code.equalsIgnoreCase("vu")) drawable = context.getDrawable(R.drawable.vu_flag);
        else if (code.equalsIgnoreCase("wf")) drawable = context.getDrawable(R.drawable.wf_flag);
        else if (code.equalsIgnoreCase("ws")) drawable = context.getDrawable(R.drawable.ws_flag);
        else if (code.equalsIgnoreCase("xk")) drawable = context.getDrawable(R.drawable.xk_flag);
        else if (code.equalsIgnoreCase("ye")) drawable = context.getDrawable(R.drawable.ye_flag);
        else if (code.equalsIgnoreCase("yt")) drawable = context.getDrawable(R.drawable.yt_flag);
        else if (code.equalsIgnoreCase("za")) drawable = context.getDrawable(R.drawable.za_flag);
        else if (code.equalsIgnoreCase("zm")) drawable = context.getDrawable(R.drawable.zm_flag);
        else if (code.equalsIgnoreCase("zw")) drawable = context.getDrawable(R.drawable.zw_flag);
        // Holds either the drawable from the first matching branch or the default loaded before
        // the chain began.
        return drawable;
    }

    /**
     * Callback through which the adapter reports row taps. Only a position is sent, so the
     * receiver must look the entry up in the same list the adapter was given, and for that index
     * to point at the right entry the list must not change between bind and tap without a notify
     * call.
     */
    public interface MyClickListner {
        /**
         * Receives the position captured when the tapped row was last bound. It is called on the
         * main thread from the row's click handler, so slow work here holds up the user interface.
         */
        public void onItemClick(int position);

    }
}
