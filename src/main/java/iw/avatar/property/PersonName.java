/*
 * Serializable holder for a full name and a first name, each settable. Its toString labels both
 * names and prints null as an empty string.
 */
package iw.avatar.property;

import java.io.Serializable;

public final class PersonName implements Serializable{
	private String fullName;
	private String firstName;
	public PersonName(String name, String firstName){
		this.fullName = name;
		this.firstName = firstName;
	}
	public String getFullName(){
		return fullName;
	}
	public void setFullName(String fullName){
		this.fullName = fullName;
	}
	public String getFirstName(){
		return firstName;
	}
	public void setFirstName(String firstName){
		this.firstName = firstName;
	}
	@Override
	public String toString(){
		// A full name "A B" with a null first name yields "Full: A B, First: ".
		return "Full: " + (fullName==null?"" : fullName) + ", First: " + (firstName==null?"":firstName);
	}
}
