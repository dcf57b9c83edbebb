/*
 * Builds a survey reply for upload: callers add one Answer per question through addNewAnswer, fill
 * in each answer's essay or lists, then toJString turns the whole object into JSON with a default
 * Gson.
 */
package me.obteno.io.net.data;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SurveyAnswer implements Serializable {
    private static final long serialVersionUID = 8624728446593960183L;

    @SerializedName("C2E_ID") public String C2E_ID;
    @SerializedName("WORKPLACE_ID") public String WORKPLACE_ID;
    @SerializedName("SURVEY_LIST") public ArrayList<Answer> SURVEY_LIST;

    public SurveyAnswer(){
        SURVEY_LIST = new ArrayList<>();
    }

    public SurveyAnswer(String C2E_ID){
        this.C2E_ID = C2E_ID;
        SURVEY_LIST = new ArrayList<>();
    }

    /**
     * Stores the int type as its decimal string, so type 3 becomes QUESTION_TYPE "3"; a repeated
     * survey id just adds a second Answer.
     */
    public void addNewAnswer(String surveyId, int answerType){
        SURVEY_LIST.add(new Answer(surveyId, String.valueOf(answerType)));
    }

    /**
     * A default Gson leaves out null fields such as an unset C2E_ID, WORKPLACE_ID or ESSAY, and
     * skips the static serialVersionUID.
     */
    public String toJString(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }


    public class Answer implements Serializable{
        @SerializedName("SURVEY_ID") public String SURVEY_ID;
        @SerializedName("QUESTION_TYPE") public String QUESTION_TYPE;
        @SerializedName("ESSAY") public String ESSAY;
        @SerializedName("SELECT") public ArrayList<String> SELECT;
        @SerializedName("FILE_LIST") public ArrayList<String> FILE_LIST;
        /**
         * Has no SerializedName, yet Gson still writes it under the field name SKIP.
         */
        public boolean SKIP;

        public Answer(String SURVEY_ID, String questionType){
            this.SURVEY_ID = SURVEY_ID;
            this.QUESTION_TYPE = questionType;
            this.SELECT = new ArrayList<>();
            this.FILE_LIST = new ArrayList<>();
            this.SKIP = false;
        }
    }
}
