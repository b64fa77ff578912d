package com.ralvinor.selftapingapp.webserviceModel;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a sign-up session, as each reg/api/Actor step answers it. The whole object is
 * passed between the sign-up screens as JSON and is finally sent back as the save-signup body.
 */
public class RegisterFlowResponse{

	@SerializedName("sessionId")
	private String sessionId;

	@SerializedName("actorCredentials")
	private ActorCredentials actorCredentials;

	@SerializedName("actorPhone")
	private ActorPhone actorPhone;

	@SerializedName("actorFilmCenter")
	private ActorFilmCenter actorFilmCenter;

	public String getSessionId(){
		return sessionId;
	}

	public ActorCredentials getActorCredentials(){
		return actorCredentials;
	}

	public ActorPhone getActorPhone(){
		return actorPhone;
	}

	public void setActorFilmCenter(ActorFilmCenter actorFilmCenter){
		this.actorFilmCenter = actorFilmCenter;
	}

	public ActorFilmCenter getActorFilmCenter(){
		return actorFilmCenter;
	}

	public static class ActorCredentials{

		@SerializedName("email")
		private String email;

		@SerializedName("password")
		private String password;

		public String getEmail(){
			return email;
		}

		public String getPassword(){
			return password;
		}
	}

	public static class ActorPhone{

		@SerializedName("phone")
		private String phone;

		public String getPhone(){
			return phone;
		}
	}

	/**
	 * The same eight keys FilmCenterWebservice.saveFilmCenter sends under "actorFilmCenter".
	 */
	public static class ActorFilmCenter{

		@SerializedName("country")
		private String country;

		@SerializedName("province")
		private String province;

		@SerializedName("city")
		private String city;

		@SerializedName("onCamera")
		private boolean onCamera;

		@SerializedName("voice")
		private boolean voice;

		@SerializedName("provinceId")
		private Integer provinceId;

		@SerializedName("countryId")
		private Integer countryId;

		@SerializedName("cityId")
		private Integer cityId;

		public void setCountry(String country){
			this.country = country;
		}

		public String getCountry(){
			return country;
		}

		public void setProvince(String province){
			this.province = province;
		}

		public String getProvince(){
			return province;
		}

		public void setCity(String city){
			this.city = city;
		}

		public String getCity(){
			return city;
		}

		public void setOnCamera(boolean onCamera){
			this.onCamera = onCamera;
		}

		public boolean isOnCamera(){
			return onCamera;
		}

		public void setVoice(boolean voice){
			this.voice = voice;
		}

		public boolean isVoice(){
			return voice;
		}

		public void setProvinceId(Integer provinceId){
			this.provinceId = provinceId;
		}

		public Integer getProvinceId(){
			return provinceId;
		}

		public void setCountryId(Integer countryId){
			this.countryId = countryId;
		}

		public Integer getCountryId(){
			return countryId;
		}

		public void setCityId(Integer cityId){
			this.cityId = cityId;
		}

		public Integer getCityId(){
			return cityId;
		}
	}
}
