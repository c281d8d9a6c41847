/*
 * Plain holder of public string fields for one post record; three fields start with fixed defaults
 * and the others stay null until assigned.
 */
package com.evrovan.paparazzi.pojo;

public class Da {

	public String uigs_productid = "video";
	
	public String uigs_version = "v1.1";

	public String uigs_t;

	public String pagetype = "puppy_post";

	public String uigs_uuid;

	public String uigs_refer;

	public String post_id;

	public String post_title;

	public String post_duration;

	public String uid;

	public String recommend;
	
	public String scene;
}
