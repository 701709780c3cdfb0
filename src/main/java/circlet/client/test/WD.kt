/*
 * Holds fixed string labels for user-interface elements, grouped into nested singleton objects by
 * screen area: buttons, forms, links, pages, menus and shared elements. Callers reach a label by
 * its full path, for example WD.pages.blog.item yields "BlogItem". No code here changes or
 * computes anything, so the only state is these string values, and no call order matters.
 */
package circlet.client.test

object WD {

    object buttons {
        /**
         * These are plain val properties rather than const val, so none of them can be used where
         * Kotlin needs a compile-time constant, such as an annotation argument.
         */
        val home = "Home"
        val quickAccess = "QuickAccess"
        val personalMenu = "PersonalMenu"
        val orgMenu = "OrgMenu"

        /**
         * Each value here starts with "Event", so yes gives "EventYes" and remove gives
         * "EventRemove".
         */
        object eventPreview {
            val yes = "EventYes"
            val no = "EventNo"
            val maybe = "EventMaybe"
            val remove = "EventRemove"
        }
    }

    object forms {
        val alterAbsenceDialog = "AlterAbsenceDialog"
        val alterProject = "AlterProject"
        val alterTeam = "AlterTeam"
        val alterRole = "AlterRole"
        val alterLocation = "AlterLocation"
        val alterProfile = "AlterProfile"
        val editProfileContacts = "EditProfileContacts"
        val editProfileInformation = "EditProfileInformation"
        val editWorkingDays = "EditWorkingDays"
        val editProfileLocations = "EditProfileLocations"
        val editProfileLanguages = "EditProfileLanguages"
        val shareDraft = "ShareDraft"
    }

    object links {
        val teams = "Teams"
        val locations = "Locations"
        val workingDays = "WorkingDays"
        val language = "Language"
        val cars = "Cars"
        val education = "Education"
    }

    /**
     * Nesting mirrors the screen layout, so the same short property name, such as star or title,
     * can appear under several objects with different values.
     */
    object pages {
        object landing {
            object islands {
                val welcome = "WelcomeIsland"
                val blog = "BlogIsland"
                val events = "EventsIsland"
                val teams = "TeamsIsland"
                val profiles = "ProfilesIsland"
                val projects = "ProjectsIsland"
                val locations = "LocationsIsland"
            }
        }

        object blog {
            val item = "BlogItem"
            val star = "BlogStar"
            val edit = "BlogEdit"
            val unpublish = "BlogUnpublish"

            val title = "BlogTitle"
            val content = "BlogContent"
        }

        object document {
            val title = "DocumentTitle"
            val event = "DocumentEvent"
            val eventDialog = "DocumentEventDialog"
            val editor = "DocumentEditor"

            val filter = "DocumentsFilter"
            val item = "DocumentItem"
            val author = "DocumentAuthor"
            val modified = "DocumentModified"

            val restore = "DocumentRestore"

            /**
             * These two values start with "Convert" rather than the "Document" prefix their
             * neighbours use, so the property name alone does not predict the string.
             */
            val typeSwitchDialog = "ConvertDocumentTypeDialog"
            val submitTypeSwitch = "ConvertDocumentTypeButton"
            /**
             * The value is bare "Star", which stays different from blog.star, whose value is
             * "BlogStar".
             */
            val star = "Star"
        }

        object reactions {
            val reactions = "Reactions"
        }


        object draft {
            /**
             * This value is lower-case with a hyphen and does not begin with "Draft", unlike every
             * other property in this group, so it cannot be inferred from the name title.
             */
            val title = "document-header"
            val event = "DraftEvent"
            val eventDialog = "DraftEventDialog"
            val editor = "DraftEditor"
            val filter = "DraftsFilter"
            val preview = "DraftPreview"
        }

        object fts {
            val profile = "FTSProfile"
            val team = "FTSTeam"
            val article = "FTSArticle"
        }

        object kb {
            val articleContent = "KbArticleContent"
        }

        object profile {
            object dialogs {
                val absences = "ProfileAbsences"
                val teams = "ProfileTeams"
                val locations = "ProfileLocations"

                /**
                 * Unlike the three entries above, these two values carry no "Profile" prefix.
                 */
                val authenticationSessions = "AuthenticationSessions"
                val oAuthConsents = "OAuthConsents"
            }
        }
    }

    object menus {
        val profileMenu = "ProfileMenu"
        object quickAccess {
            val newAbsence = "NewAbsence"
            val newArticle = "NewArticle"
            val newProject = "NewProject"
            val newTeam = "NewTeam"
            val newMember = "NewMember"
        }

        object personalMenu {
            val administration = "Administration"
            val profile = "Profile"
            val preferences = "Preferences"
            val drafts = "Drafts"
            val signout = "SignOut"
        }

        object draftTarget {
            val team = "TargetTeam"
            val location = "TargetLocation"
            val project = "TargetProject"
        }

        object goToEverything {
            val list = "GoToEverythingList"
        }
    }


    object generalUseElements {
        /**
         * The value repeats the property name exactly, in lower camel case, unlike the capitalised
         * values elsewhere.
         */
        val reorderableMultiTextField = "reorderableMultiTextField"
    }
}
