/*
 * Groups JobsItem entries into three lists: companies, directors and jobs. Each list starts as an
 * empty ArrayList, so a newly constructed response returns no null list unless a setter stores
 * null. Setters keep the passed list itself, and getters return it without copying.
 */
package com.ralvinor.selftapingapp.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JobListResponse implements Serializable {


    private List<JobsItem> companies=new ArrayList<>();


    private List<JobsItem> directors=new ArrayList<>();


    private List<JobsItem> jobs=new ArrayList<>();

    public void setCompanies(List<JobsItem> companies){
        this.companies = companies;
    }

    public List<JobsItem> getCompanies(){
        return companies;
    }

    public void setDirectors(List<JobsItem> directors){
        this.directors = directors;
    }

    public List<JobsItem> getDirectors(){
        return directors;
    }

    public void setJobs(List<JobsItem> jobs){
        this.jobs = jobs;
    }

    public List<JobsItem> getJobs(){
        return jobs;
    }

    @Override
    public String toString(){
        // Builds the text through each list's toString; JobsItem declares no toString of its own,
        // so its items print only as class name and hash.
        return
                "JobListResponse{" +
                        "companies = '" + companies + '\'' +
                        ",directors = '" + directors + '\'' +
                        ",jobs = '" + jobs + '\'' +
                        "}";
    }
}
