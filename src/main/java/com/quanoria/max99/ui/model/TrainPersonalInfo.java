/*
 * Wraps a single static nested PersonaInfoEntity in the field persona_info; the nested class holds
 * six String fields with plain getters and setters. getPersona_info returns null until
 * setPersona_info runs, so readers must check it before reaching any nested value.
 */
package com.quanoria.max99.ui.model;

public class TrainPersonalInfo {

    private PersonaInfoEntity persona_info;

    public PersonaInfoEntity getPersona_info() {
        return persona_info;
    }

    public void setPersona_info(PersonaInfoEntity persona_info) {
        this.persona_info = persona_info;
    }

    /**
     * Because the class is static, it is built without an outer instance and then attached with
     * setPersona_info.
     */
    public static class PersonaInfoEntity {
        /**
         * course_count, hero_count and medal_count are held as text. They must be parsed before
         * any arithmetic, with a guard against null or empty values.
         */
        private String course_count;
        private String course_update;
        private String hero_count;
        private String medal_count;
        /**
         * medallogo and medaltitle are set independently, and nothing keeps one in step with the
         * other.
         */
        private String medallogo;
        private String medaltitle;

        public String getCourse_count() {
            return course_count;
        }

        public String getCourse_update() {
            return course_update;
        }

        public String getHero_count() {
            return hero_count;
        }

        public String getMedal_count() {
            return medal_count;
        }

        public String getMedallogo() {
            return medallogo;
        }

        public String getMedaltitle() {
            return medaltitle;
        }

        public void setCourse_count(String course_count) {
            this.course_count = course_count;
        }

        public void setCourse_update(String course_update) {
            this.course_update = course_update;
        }

        public void setHero_count(String hero_count) {
            this.hero_count = hero_count;
        }

        public void setMedal_count(String medal_count) {
            this.medal_count = medal_count;
        }

        public void setMedallogo(String medallogo) {
            this.medallogo = medallogo;
        }

        public void setMedaltitle(String medaltitle) {
            this.medaltitle = medaltitle;
        }
    }
}
